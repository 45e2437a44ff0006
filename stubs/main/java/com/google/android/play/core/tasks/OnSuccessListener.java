/* Stand-in for Play Core (stubs/, see README): only the members this app calls; its tasks succeed at once. */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
