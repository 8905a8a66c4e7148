// Stand-in for Play Core's inappreview.InAppReviewInfo: the token for one review flow.
package com.google.android.play.core.inappreview;

public final class InAppReviewInfo {
    InAppReviewInfo() {
    }
}
