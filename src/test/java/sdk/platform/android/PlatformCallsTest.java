/*
 * Calls the Android platform helpers directly after launch and checks what each one does. The
 * in-app review runs without its fallback, and Play Games sign-in finds no account; a cancelled
 * sign-in intent ends in a dialog. Ads read network state from the connectivity manager, and
 * in-app update starts no activity. The installer check flags any installer other than the Play
 * Store and shows a toast.
 */
package sdk.platform.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raltebex.skip10.AndroidLauncher;

import device.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The platform calls that nothing in the game makes, each against its stand-in (job 29). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class PlatformCallsTest {

    @Test
    public void inAppReviewLaunchesTheFlowWithoutTheFallback() {
        Device.launch();
        InAppReviewUtils review = InAppReviewUtils.getSharedInstance();
        review.init(AndroidLauncher.instance);
        assertNotNull(review.reviewInfo);
        boolean[] fallback = {false};
        // The fallback only sets a flag, so a flag still false means the review flow was used.
        review.showInAppReview(() -> fallback[0] = true);
        assertFalse(fallback[0]);
    }

    @Test
    public void playGamesSignInFindsNoAccountAndStartsTheSignInIntent() {
        Device d = Device.launch();
        GooglePlayServicesUtils games = GooglePlayServicesUtils.getSharedInstance();
        games.init();
        assertFalse(games.isSignedIn());
        games.signInSilently();
        // A silent sign-in without an account leaves no players client and an empty display name.
        assertNull(games.getPlayersClient());
        assertEquals("", games.getDisplayName());
        games.startSignInIntent();
        // Robolectric records startActivityForResult instead of running it. The test reads that
        // intent and feeds RESULT_CANCELED back to the activity.
        Intent intent = shadowOf(d.activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", intent.getAction());
        shadowOf(d.activity).receiveResult(intent, android.app.Activity.RESULT_CANCELED, new Intent());
        assertEquals("the launcher hands the result on", "4: sign in required",
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void adsTellWhetherTheNetworkIsConnected() {
        Device d = Device.launch();
        assertTrue(sdk.platform.android.unity.AdsUnityUtils.getSharedInstance().isNetworkConnected());
        // Setting the active network info to null makes isNetworkConnected report false.
        shadowOf(d.activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(sdk.platform.android.unity.AdsUnityUtils.getSharedInstance().isNetworkConnected());
    }

    @Test
    public void inAppUpdateChecksAndStartsNoFlowWithoutAnUpdate() {
        Device d = Device.launch();
        InAppUpdateUtils.getSharedInstance().init(d.activity);
        // With no update available, no activity should be started.
        assertNull(shadowOf(d.activity).getNextStartedActivity());
    }

    @Test
    public void installerCheckTellsThePlayStoreFromOtherSources() {
        Device d = Device.launch();
        String pkg = d.activity.getPackageName();
        // With no installer recorded, the app counts as not installed from the Play Store.
        // com.android.vending passes the check, any other name fails it, and the latest toast
        // carries the warning.
        assertTrue("no installer recorded", SourceInstallerUtils.isNotSourceInstallFromGooglePlay(d.activity));
        d.activity.getPackageManager().setInstallerPackageName(pkg, "com.android.vending");
        assertFalse(SourceInstallerUtils.isNotSourceInstallFromGooglePlay(d.activity));
        d.activity.getPackageManager().setInstallerPackageName(pkg, "com.example.store");
        assertTrue(SourceInstallerUtils.isNotSourceInstallFromGooglePlay(d.activity));
        assertEquals("At risk! You are not installed from CHPlay", ShadowToast.getTextOfLatestToast());
    }
}
