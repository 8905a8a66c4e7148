/*
 * Asks Play for in-app review info and, if that succeeds, launches the review flow on the given
 * activity. The optional listener is notified once the attempt ends, whether the request failed or
 * the launched flow completed.
 */
package com.lorberia.thrive.inapp.review

import android.app.Activity
import com.google.android.play.core.inappreview.InAppReviewInfo
import com.google.android.play.core.inappreview.InAppReviewManager
import com.google.android.play.core.inappreview.InAppReviewManagerFactory
import com.google.android.play.core.tasks.Task

class ReviewManager(private val reviewListener: ReviewListener?) {

    fun review(activity: Activity) {
        val reviewManager: InAppReviewManager =
            InAppReviewManagerFactory.create(activity)
        reviewManager.requestInAppReviewFlow()
            .addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // The request holds an InAppReviewInfo used to launch the review flow
                    startReviewFlow(reviewManager, request, activity)
                } else {
                    // A failed request also reports completion, so the listener hears back on both
                    // paths.
                    reviewListener?.onReviewCompleted()
                }
            }
    }

    private fun startReviewFlow(
        reviewManager: InAppReviewManager,
        request: Task<InAppReviewInfo>,
        activity: Activity
    ) {
        // request.result is read only here, after isSuccessful was checked by the caller.
        reviewManager.launchInAppReviewFlow(activity, request.result)
            .addOnCompleteListener {
                reviewListener?.onReviewCompleted()
            }
    }

    interface ReviewListener {
        fun onReviewCompleted()
    }
}
