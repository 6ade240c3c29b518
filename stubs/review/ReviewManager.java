// Stands in for Play In-App Review's ReviewManager: the request gives a review info, the launch completes.
package review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ReviewManager {
    private static final String TAG = "ReviewManager";
    private final Context context;

    ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
        source.setResult(new ReviewInfo(context.getPackageName()));
        Log.i(TAG, "requestReviewFlow " + context.getPackageName());
        return source.getTask();
    }

    // the store shows its review card, or not; the caller learns only that the flow is over
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (reviewInfo == null) throw new IllegalArgumentException("reviewInfo");
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        Log.i(TAG, "launchReviewFlow " + reviewInfo.packageName);
        source.setResult(null);
        return source.getTask();
    }
}
