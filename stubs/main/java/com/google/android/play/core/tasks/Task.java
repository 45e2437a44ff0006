/* Stand-in for Play Core (stubs/, see README): only the members this app calls; its tasks succeed at once. */
package com.google.android.play.core.tasks;

/** A task that has already succeeded with its result; listeners run at once. */
public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        // The listener runs at once, inside this call; Play Core posts it to the main thread.
        listener.onComplete(this);
        return this;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        listener.onSuccess(result);
        return this;
    }
}
