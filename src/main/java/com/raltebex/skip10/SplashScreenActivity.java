/*
 * Adds nothing to BaseSplashScreenActivity, so all splash-screen behaviour is inherited from it.
 */
package com.raltebex.skip10;

import sdk.platform.android.BaseSplashScreenActivity;

public class SplashScreenActivity extends BaseSplashScreenActivity {
}
