/* Stand-in for Google Play services (stubs/, see README): only the members this app calls; no account is ever signed in. */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /** CommonStatusCodes.SIGN_IN_REQUIRED */
    public static final int SIGN_IN_REQUIRED = 4;

    private final int statusCode;

    public ApiException(int statusCode) {
        super(statusCode + ": sign in required");
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
