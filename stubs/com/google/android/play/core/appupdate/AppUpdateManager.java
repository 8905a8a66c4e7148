// Stand-in for Play Core's appupdate.AppUpdateManager (in-app updates). There is no store here: it
// answers "no update" unless a test calls setTestUpdateAvailable(true); then a flexible update
// flow reports DOWNLOADING, and a second later DOWNLOADED, to the registered listeners.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    private static boolean testUpdateAvailable = false;

    /** Test hook: whether an update is on offer. */
    public static void setTestUpdateAvailable(boolean available) {
        testUpdateAvailable = available;
    }

    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.forResult(new AppUpdateInfo(testUpdateAvailable));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                            Activity activity, int requestCode) {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType))
            return false;
        // No dialog is shown, and activity and requestCode are ignored; the real flow asks the
        // user first and reports the answer to onActivityResult.
        main.post(() -> notifyListeners(InstallStatus.DOWNLOADING));
        main.postDelayed(() -> notifyListeners(InstallStatus.DOWNLOADED), 1000);
        return true;
    }

    /** Installs the downloaded update: afterwards none is on offer. */
    public Task<Void> completeUpdate() {
        // Only clears the flag, unlike the real call, which installs the update and restarts the
        // app.
        testUpdateAvailable = false;
        return Task.forResult(null);
    }

    private void notifyListeners(int status) {
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners))
            listener.onStateUpdate(new InstallState(status));
    }
}
