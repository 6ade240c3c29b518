// Stands in for Google Play services' com.google.android.gms.tasks.TaskCompletionSource.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result);
    }
}
