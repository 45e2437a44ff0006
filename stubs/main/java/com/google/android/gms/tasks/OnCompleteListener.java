/* Stand-in for Google Play services (stubs/, see README): only the members this app calls; no account is ever signed in. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
