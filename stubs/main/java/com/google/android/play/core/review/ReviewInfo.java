/* Stand-in for Play Core (stubs/, see README): only the members this app calls; its tasks succeed at once. */
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
