/* Stand-in for Google Play services (stubs/, see README): only the members this app calls; no account is ever signed in. */
package com.google.android.gms.games;

public interface Player {
    String getDisplayName();
}
