// Stand-in for Play Core's appupdate.AppUpdateInfo.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final boolean available;

    AppUpdateInfo(boolean available) {
        this.available = available;
    }

    public int updateAvailability() {
        return available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // Only FLEXIBLE passes here, while the real check may also allow IMMEDIATE.
        return available && appUpdateType == AppUpdateType.FLEXIBLE;
    }
}
