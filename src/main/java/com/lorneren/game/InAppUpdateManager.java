/*
 * Checks for and starts an app update through the platform update service. The constructor records
 * itself in the static instance, keeps the given activity and starts fetching update info.
 * checkAppUpdate starts the update flow with type 1 and request code 781 when the fetched
 * availability equals 2 and type 1 is allowed. continueAppUpdate, run from onResume, fetches fresh
 * info and restarts the same flow when availability equals 3. Failures to start either flow are
 * logged, not rethrown.
 */
package com.lorneren.game;

import android.app.Activity;
import android.util.Log;

import app.update.AppUpdateManager;
import app.update.AppUpdateManagerFactory;
import app.update.UpdateInfo;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class InAppUpdateManager extends Activity {
    private static final String TAG = "InAppUpdateManager";
    public static InAppUpdateManager instance;

    public InAppUpdateManager(Activity activity) {
        instance = this;

        android = activity;
        appUpdateManager = AppUpdateManagerFactory.create(android);
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
    }

    Activity android;
    AppUpdateManager appUpdateManager;
    Task<UpdateInfo> appUpdateInfoTask;

    void checkAppUpdate() {
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                if (updateInfo.getUpdateAvailability() == 2
                        && updateInfo.isUpdateTypeAllowed(1)) {
                    startAppUpdate(updateInfo);
                }
            }
        });
    }

    void continueAppUpdate() {
        // Goes through the static instance, so it uses the update manager of the most recently
        // constructed object rather than this one's.
        instance.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                if (updateInfo.getUpdateAvailability() == 3) {
                    try {
                        instance.appUpdateManager.startUpdateFlow(updateInfo, 1, android, 781);
                    } catch (Exception e) {
                        Log.e(TAG, "Could not resume the update flow.", e);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        continueAppUpdate();
    }

    void startAppUpdate(UpdateInfo updateInfo) {
        try {
            appUpdateManager.startUpdateFlow(updateInfo, 1, android, 781);
        } catch (Exception e) {
            Log.e(TAG, "Could not start the update flow.", e);
        }
    }
}
