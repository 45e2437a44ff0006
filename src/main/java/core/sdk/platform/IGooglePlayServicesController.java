package core.sdk.platform;

/**
 * Play Games sign-in and the signed-in player's name.
 */
public interface IGooglePlayServicesController {
    boolean isSignedIn();

    /**
     * Tries sign-in without showing any sign-in screen; startSignInIntent() is the one that shows
     * it.
     */
    void signInSilently();

    String getDisplayName();

    void startSignInIntent();
}
