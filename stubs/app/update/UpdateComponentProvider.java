// Stands in for the Play Store's in-app update service behind AppUpdateManagerFactory.
package app.update;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;

public final class UpdateComponentProvider {
    /** Setting of the stand-in: the version code the store offers; 0 means the installed one. */
    public static long storeVersionCode = 0;

    private final Context context;

    private UpdateComponentProvider(Context context) {
        this.context = context;
    }

    public static UpdateComponentProvider of(Context context) {
        return new UpdateComponentProvider(context.getApplicationContext());
    }

    public AppUpdateManager appUpdateManager() {
        return new AppUpdateManager() {
            @Override
            public Task<UpdateInfo> getAppUpdateInfo() {
                TaskCompletionSource<UpdateInfo> source = new TaskCompletionSource<>();
                source.setResult(readUpdateInfo());
                return source.getTask();
            }

            @Override
            public boolean startUpdateFlow(UpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
                    throws IntentSender.SendIntentException {
                PendingIntent intent = appUpdateInfo.pendingIntentFor(AppUpdateOptions.forUpdateType(appUpdateType));
                if (intent == null || appUpdateInfo.isInstallRequested()) return false;
                appUpdateInfo.markInstallRequested();
                activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0);
                return true;
            }
        };
    }

    // availability 1: no update, 2: one is offered, with intents to the store page
    private UpdateInfo readUpdateInfo() {
        String packageName = context.getPackageName();
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The offered version comes from the static setting here, not from asking the Play Store.
        long offered = storeVersionCode == 0 ? installed : storeVersionCode;
        boolean available = offered > installed;
        PendingIntent flexible = null, immediate = null;
        if (available) {
            // An offered update opens the store's details page here, while the library's flows run
            // Play's own update screen.
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            flexible = PendingIntent.getActivity(context, 1, store, PendingIntent.FLAG_IMMUTABLE);
            immediate = PendingIntent.getActivity(context, 0, store, PendingIntent.FLAG_IMMUTABLE);
        }
        return UpdateInfo.create(packageName, (int) offered, available ? 2 : 1, 0, null, 0, 0, 0, 0, 0,
                flexible, immediate, null, null, new HashMap<>());
    }
}
