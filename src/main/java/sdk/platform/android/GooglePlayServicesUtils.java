/*
 * Connects the game to Google Play Games sign-in and fetches the signed-in player's display name.
 * init must run once AndroidLauncher.instance exists: it builds the sign-in client and registers
 * onActivityResult as a listener on the launcher. Sign-in goes either silently through
 * signInSilently or through the UI started by startSignInIntent, whose result comes back via that
 * listener. Both routes end in onConnected, which creates the players client and fills
 * mDisplayName asynchronously, or in onDisconnected, which clears the client. The shared object
 * comes from getSharedInstance.
 */
package sdk.platform.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.raltebex.skip10.AndroidLauncher;
import com.raltebex.skip10.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import core.sdk.platform.IGooglePlayServicesController;

public class GooglePlayServicesUtils extends AndroidApplication implements IGooglePlayServicesController {
    private static final int RC_UNUSED = 5001;
    /**
     * Request code that ties the sign-in UI started in startSignInIntent to its result in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;

    public static GooglePlayServicesUtils googlePlayServicesUtils;

    public static GooglePlayServicesUtils getSharedInstance() {
        if (googlePlayServicesUtils == null) {
            googlePlayServicesUtils = new GooglePlayServicesUtils();
        }
        return googlePlayServicesUtils;
    }

    // Client used to sign in with Google APIs
    private GoogleSignInClient mGoogleSignInClient = null;

    // Client variables
    private PlayersClient mPlayersClient;

    /**
     * Stays empty until a player lookup finishes, and is set to "???" when that lookup fails.
     */
    private String mDisplayName = "";

    public void init() {
        createSignIn();
        // Results of activities started from the launcher come back to the launcher, which hands
        // them on here.
        AndroidLauncher.instance.addAndroidEventListener(this::onActivityResult);
    }

    public void createSignIn() {
        // Requests the default games sign-in options. Every later sign-in call goes through this
        // client, so it must exist first.
        mGoogleSignInClient = GoogleSignIn.getClient(AndroidLauncher.getActivity(AndroidLauncher.instance),
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
    }

    @Override
    public boolean isSignedIn() {
        // Checks only the locally cached last account. It answers without contacting the server
        // and reports false until some sign-in has succeeded.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(AndroidLauncher.getActivity(AndroidLauncher.instance));
        return (account != null);
    }

    @Override
    public void signInSilently() {
        Log.d("TAGSignIn", "signInSilently()");

        // Passing the activity scopes the listener to it, so the callback is dropped if the
        // activity stops before the task completes.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(AndroidLauncher.getActivity(AndroidLauncher.instance),
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d("TAGSignIn", "signInSilently(): success");
                            onConnected(task.getResult());
                        } else {
                            Log.d("TAGSignIn", "signInSilently(): failure", task.getException());
                            onDisconnected();
                        }
                    }
                });
    }

    private void signOut() {
        Log.d("TAGSignOut", "signOut()");

        // There is nothing to sign out of when no account is cached. onDisconnected runs after
        // sign-out on success and failure alike, so local state is cleared either way.
        if (!isSignedIn()) {
            Log.w("TAGSignOut", "signOut() called, but was not signed in!");
            return;
        }

        mGoogleSignInClient.signOut().addOnCompleteListener(AndroidLauncher.getActivity(AndroidLauncher.instance),
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d("TAGSignOut", "signOut(): " + (successful ? "success" : "failed"));

                        onDisconnected();
                    }
                });
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d("TAGConnected", "onConnected(): connected to Google APIs");

        // Replaces any previous players client with one bound to the new account.
        mPlayersClient = Games.getPlayersClient(AndroidLauncher.getActivity(AndroidLauncher.instance), googleSignInAccount);

        mPlayersClient.getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(@NonNull Task<Player> task) {
                        String displayName;
                        // This runs asynchronously, so getDisplayName keeps returning the old
                        // value until the callback fires. A failed lookup shows an error dialog
                        // and stores the placeholder.
                        if (task.isSuccessful()) {
                            displayName = task.getResult().getDisplayName();
                        } else {
                            Exception e = task.getException();
                            handleException(e, AndroidLauncher.getActivity(AndroidLauncher.instance).getString(R.string.players_exception));
                            displayName = "???";
                        }
                        mDisplayName = displayName;

                    }
                });

    }

    private void onDisconnected() {
        Log.d("TAGDisconnected", "onDisconnected()");

        mPlayersClient = null;
    }
    private void handleException(Exception e, String details) {
        // status stays 0 unless e is an ApiException. The dialog text is formatted from a string
        // resource with details, status and the exception.
        int status = 0;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            status = apiException.getStatusCode();
        }
        String message = AndroidLauncher.getActivity(AndroidLauncher.instance).getString(R.string.common_google_play_services_enable_button, details, status, e);
        new AlertDialog.Builder(AndroidLauncher.getActivity(AndroidLauncher.instance))
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Only RC_SIGN_IN is handled; other request codes end after the superclass call.
        switch (requestCode) {

            case RC_SIGN_IN:
                Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(intent);

                try {
                    // getResult with ApiException.class throws that exception when sign-in failed
                    // or was cancelled, sending control to the catch block.
                    GoogleSignInAccount account = signedInAccountFromIntent.getResult(ApiException.class);
                    onConnected(account);
                } catch (ApiException apiException) {
                    String exceptionMessage = apiException.getMessage();
                    // A missing or empty message falls back to a localized generic error text
                    // before the dialog is shown.
                    if (exceptionMessage == null || exceptionMessage.isEmpty()) {
                        exceptionMessage = AndroidLauncher.getActivity(AndroidLauncher.instance).getString(R.string.signin_other_error);
                    }

                    onDisconnected();
                    new AlertDialog.Builder(AndroidLauncher.getActivity(AndroidLauncher.instance)).setMessage(exceptionMessage)
                            .setNeutralButton(android.R.string.ok, null).show();
                }
        }
    }

    @Override
    public String getDisplayName() {
        System.out.println("CovaoGetDisPlayName");
        return mDisplayName;
    }

    /**
     * Null before onConnected and after onDisconnected.
     */
    public PlayersClient getPlayersClient() {
        return mPlayersClient;
    }


    @Override
    public void startSignInIntent() {
        // The request is tagged with RC_SIGN_IN so onActivityResult can pick out this result.
        // mGoogleSignInClient must already exist, so init has to run first.
        AndroidLauncher.getActivity(AndroidLauncher.instance).startActivityForResult(mGoogleSignInClient.getSignInIntent(),RC_SIGN_IN);
    }

}
