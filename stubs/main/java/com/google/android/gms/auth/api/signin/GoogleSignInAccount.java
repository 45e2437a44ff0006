/* Stand-in for Google Play services (stubs/, see README): only the members this app calls; no account is ever signed in. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }
}
