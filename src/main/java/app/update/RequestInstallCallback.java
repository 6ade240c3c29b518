/*
 * Completes a pending update-info request when the remote service replies: the base class first
 * deregisters the task and logs. Then a non-zero error code in the bundle fails the task with an
 * InstallException, otherwise an UpdateInfo built from the bundle becomes its result.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

import app.updateservice.Logger;

final class RequestInstallCallback extends UpdateCallback {
    final InAppReviewManager manager2;
    private final String packageName;

    RequestInstallCallback(InAppReviewManager manager, TaskCompletionSource completionSource, String packageName) {
        super(manager, new Logger("OnRequestInstallCallback"), completionSource);
        manager2= manager;
        this.packageName = packageName;

    }

    @Override
    public final void onRequestInfo(Bundle bundle) throws RemoteException {
        // Runs first so the task is removed from the service even when the reply carries an error.
        super.onRequestInfo(bundle);

        if (InAppReviewManager.getErrorCode(bundle) != 0) {
            completionSource.trySetException(new InstallException(InAppReviewManager.getErrorCode(bundle)));
            return;
        }

        // trySetResult leaves an already-completed task unchanged instead of throwing.
        completionSource.trySetResult(InAppReviewManager.buildUpdateInfo(manager2, bundle, packageName));

    }
}
