// Stand-in for Play Core's install.model.AppUpdateType.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    /**
     * IMMEDIATE is not defined here, unlike Play Core.
     */
    public static final int FLEXIBLE = 0;

    private AppUpdateType() {
    }
}
