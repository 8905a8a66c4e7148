// Stand-in for Play Core's inappreview.InAppReviewManagerFactory.
package com.google.android.play.core.inappreview;

import android.content.Context;

public final class InAppReviewManagerFactory {
    private InAppReviewManagerFactory() {
    }

    public static InAppReviewManager create(Context context) {
        // Ignores context, unlike Play Core's factory.
        return new InAppReviewManager();
    }
}
