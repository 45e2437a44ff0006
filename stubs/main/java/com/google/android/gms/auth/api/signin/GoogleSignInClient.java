/* Stand-in for Google Play services (stubs/, see README): only the members this app calls; no account is ever signed in. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    /**
     * This always fails here; Play services signs in when an account is available.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        return Task.forException(new ApiException(ApiException.SIGN_IN_REQUIRED));
    }

    public Task<Void> signOut() {
        return Task.forResult(null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
