/*
 * Shows the splash layout for TIME_DISPLAY_SPLASHSCREEN milliseconds, then opens AndroidLauncher
 * with a fade and finishes itself. The delayed runnable is kept in fields so onDestroy can cancel
 * it.
 */
package sdk.platform.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.raltebex.skip10.AndroidLauncher;
import com.raltebex.skip10.R;

public class BaseSplashScreenActivity extends AppCompatActivity {
    private static int TIME_DISPLAY_SPLASHSCREEN = 1500;
    Handler handler;
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_splashscreen);

        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(BaseSplashScreenActivity.this, AndroidLauncher.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishing removes the splash from the back stack, so pressing back in the game
                // does not return here.
                finish();
            }
        };
        handler.postDelayed(runnable, TIME_DISPLAY_SPLASHSCREEN);

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends starts no game.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
