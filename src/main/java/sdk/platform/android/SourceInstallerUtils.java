/*
 * Reports whether the app was installed by anything other than the Play Store, judged by the
 * installer package name.
 */
package sdk.platform.android;

import android.content.Context;
import android.widget.Toast;

public class SourceInstallerUtils {
    public static boolean isNotSourceInstallFromGooglePlay(Context context) {
        final String myPackageSourceInstaller = context.getPackageName();
        final String installer = context.getPackageManager()
                .getInstallerPackageName(myPackageSourceInstaller);

        // Returns false only for the Play Store installer. A null installer returns true silently,
        // while any other installer shows a toast first, which needs BaseAndroidLauncher.instance
        // to be set.
        if (installer == null)
            return true;
        else if (installer.equals("com.android.vending")) {
            return false;
        }
        Toast.makeText(BaseAndroidLauncher.getActivity(BaseAndroidLauncher.instance),
                "At risk! You are not installed from CHPlay", Toast.LENGTH_SHORT).show();
        return true;
    }
}
