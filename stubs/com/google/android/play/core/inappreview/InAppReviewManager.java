// Stand-in for Play Core's inappreview.InAppReviewManager (in-app review). There is no store
// here: the request succeeds and the launched flow completes at once, with nothing shown, as the
// real flow does when the store decides not to show the review card.
package com.google.android.play.core.inappreview;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class InAppReviewManager {
    InAppReviewManager() {
    }

    public Task<InAppReviewInfo> requestInAppReviewFlow() {
        return Task.forResult(new InAppReviewInfo());
    }

    public Task<Void> launchInAppReviewFlow(Activity activity, InAppReviewInfo reviewInfo) {
        return Task.forResult(null);
    }
}
