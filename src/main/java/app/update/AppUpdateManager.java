/*
 * Declares how update info is fetched asynchronously as a Play Services Task and how an update
 * flow is started from an activity with a request code.
 */
package app.update;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface AppUpdateManager {
    @Deprecated
    boolean startUpdateFlow(@NonNull UpdateInfo appUpdateInfo, int appUpdateType,
                     @NonNull Activity activity, int requestCode) throws IntentSender.SendIntentException;

    @NonNull
    Task<UpdateInfo> getAppUpdateInfo();
}
