/*
 * Asks the Play store whether an app update exists and, when a flexible update is allowed, starts
 * that flow on the launcher's activity. init only delegates to checkUpdateAvailable. Each call
 * creates a fresh AppUpdateManager and acts only inside the asynchronous success listener, so a
 * failed info request does nothing. A failed flow start is just logged.
 */
package sdk.platform.android;

import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.raltebex.skip10.AndroidLauncher;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class InAppUpdateUtils extends AndroidApplication {

    public static InAppUpdateUtils inAppUpdateUtils;

    public static InAppUpdateUtils getSharedInstance() {
        if (inAppUpdateUtils == null) {
            inAppUpdateUtils = new InAppUpdateUtils();
        }

        return inAppUpdateUtils;
    }

    public void init(Context context) {
        checkUpdateAvailable(context);
    }

    /**
     * Passed with the update flow so that its result reaches the activity's onActivityResult under
     * this code.
     */
    private final int UPDATE_REQUEST_CODE = 1612;

    public void checkUpdateAvailable(final Context context) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        System.out.println("CovaoInapUpdate");
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Both conditions must hold, so an available update that permits only an immediate
            // install is ignored.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {

                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, AndroidLauncher.getActivity(context), UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    // The exception is logged at debug level and swallowed, so callers get no
                    // signal that the flow did not start.
                    Log.d("Call", "CallInAppUpdate: " + e.getMessage());
                }
            }
        });
    }
}
