// Stands in for Google Play services' com.google.android.gms.tasks.Task.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    public boolean isSuccessful() {
        return complete;
    }

    public TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Listeners run at once on the caller's thread here, while the library delivers them on
        // the main thread.
        if (complete) listener.onComplete(this);
        else listeners.add(listener);
        return this;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(task -> {
            if (task.isSuccessful()) listener.onSuccess(task.getResult());
        });
    }

    void complete(TResult result) {
        if (complete) throw new IllegalStateException("Task is already complete");
        this.result = result;
        complete = true;
        for (OnCompleteListener<TResult> listener : listeners) listener.onComplete(this);
        listeners.clear();
    }
}
