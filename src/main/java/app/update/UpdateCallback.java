/*
 * Base reply handler for the remote update service: each callback removes its completion source
 * from the service's pending tasks and logs the event, while the result is left to subclasses.
 * RequestInstallCallback calls super before completing, so the task is deregistered first.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.updateservice.Logger;
import app.updateservice.ServiceCallbackStub;

class UpdateCallback extends ServiceCallbackStub {
    final Logger logger;
    final InAppReviewManager manager;
    final TaskCompletionSource completionSource;

    UpdateCallback(InAppReviewManager manager, Logger logger, TaskCompletionSource completionSource) {
        this.manager = manager;
        this.logger = logger;
        this.completionSource = completionSource;
    }

    @Override
    public void onRequestInfo(Bundle bundle) throws RemoteException {
        manager.service.removeTask(completionSource);
        logger.info("onRequestInfo");
    }

    /**
     * The bundle is ignored here and no result is set on the completion source.
     */
    @Override
    public void onCompleteUpdate(Bundle bundle) throws RemoteException {
        manager.service.removeTask(completionSource);
        logger.info("onCompleteUpdate");
    }
}
