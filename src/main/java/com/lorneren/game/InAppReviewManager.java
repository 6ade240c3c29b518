/*
 * Asks the platform review service for an in-app review. Construction already starts the
 * review-info request, and checkAppReview waits on that same task. When the task succeeds, it
 * launches the review flow on the stored activity. A failed request does nothing, and an exception
 * from launching is caught and dropped, so the caller gets no result either way.
 */
package com.lorneren.game;

import android.app.Activity;

import review.ReviewInfo;
import review.ReviewManager;
import review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;

public class InAppReviewManager {
    private static final String TAG = "InAppReviewManager";

    Activity android;
    ReviewManager reviewManager;
    Task<ReviewInfo> reviewInfoTask;

    public InAppReviewManager(Activity activity) {
        android = activity;
        reviewManager = ReviewManagerFactory.create(android);
        reviewInfoTask = reviewManager.requestReviewFlow();
    }

    void checkAppReview() {
        reviewInfoTask.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                startAppReview(android, reviewInfo);
            }
        });
    }

    void startAppReview(Activity activity, ReviewInfo reviewInfo) {
        try {
            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(task -> {
                // The outcome of the review flow is ignored.
            });
        } catch (Exception e) {
        }
    }
}
