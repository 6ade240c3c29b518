/*
 * Sends an update-info request for the package to the bound UpdateService, passing a
 * RequestInstallCallback that completes the completion source when the reply arrives. The request
 * bundle and caller package name come from InAppReviewManager helpers. If the remote call throws a
 * RemoteException, the error is logged and the same completion source is failed with a
 * RuntimeException wrapping it.
 */
package app.update;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.updateservice.RemoteTask;
import app.updateservice.UpdateService;

/**
 * An asynchronous task that requests update info.
 */
final class RequestUpdateInfoTask extends RemoteTask
{
    final InAppReviewManager manager;
    final String packageName;
    final TaskCompletionSource completionSource;

    /**
     * The superclass receives taskSource, while the completionSource kept here is the one that
     * both the callback and the catch block complete.
     */
    RequestUpdateInfoTask(InAppReviewManager manager, TaskCompletionSource taskSource, String packageName, TaskCompletionSource completionSource)
    {
        super(taskSource);
        this.manager = manager;
        this.packageName = packageName;
        this.completionSource= completionSource;
    }

    @Override
    protected final void execute() {
        try {

            ((UpdateService)manager.service.getBoundInterface()).requestUpdateInfo(
                    InAppReviewManager.getPackageName(manager),
                    InAppReviewManager.buildRequestBundle(manager, this.packageName),
                    new RequestInstallCallback(manager, completionSource, packageName));

        } catch (RemoteException remoteException) {
            InAppReviewManager.getLogger().error(remoteException, "requestUpdateInfo(%s)", packageName);
            completionSource.trySetException(new RuntimeException(remoteException));
        }
    }
}
