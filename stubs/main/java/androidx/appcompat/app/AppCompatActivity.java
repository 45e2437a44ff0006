/* Stand-in for androidx.appcompat (stubs/, see README): a plain android.app.Activity. */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * No support action bar or AppCompat theming.
 */
public class AppCompatActivity extends Activity {
}
