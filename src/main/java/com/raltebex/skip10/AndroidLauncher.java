/*
 * Adds nothing to BaseAndroidLauncher, so all Android launch behaviour is inherited from it.
 */
package com.raltebex.skip10;

import sdk.platform.android.BaseAndroidLauncher;

public class AndroidLauncher extends BaseAndroidLauncher {}
