/*
 * Drives a flexible Play Store app update for the most recently attached activity and shows its
 * progress in snackbars. A caller attaches a lifecycle and an activity weak reference, which
 * creates one shared AppUpdateManager and registers this object for install-state updates.
 * triggerInAppUpdate then queries update info and starts the flexible flow. Install-state
 * callbacks set the downloading and downloaded flags and show a snackbar, and ON_RESUME re-shows
 * the matching snackbar from those flags. All state lives in this singleton, so every attached
 * activity shares it.
 */
package com.lorberia.thrive.inapp.update

import android.app.Activity
import android.graphics.Paint
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.lorberia.commons.logging.Logger
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseActivity
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.screens.home.HomeActivity
import java.lang.ref.WeakReference

object InAppUpdateHelperImpl : InAppUpdateHelper, InstallStateUpdatedListener {

    /**
     * Request code handed to startUpdateFlowForResult to tag the flexible update flow.
     */
    private const val REQUEST_CODE_FLEXIBLE_UPDATE = 17363
    /**
     * When false, both snackbar methods return without showing anything; it defaults to true.
     */
    private var shouldShowSnackBar = true
    /**
     * Holds the last snackbar created; it stays uninitialized until one of the show methods builds
     * one.
     */
    private lateinit var snackbar: Snackbar

    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Set on a DOWNLOADED state and cleared only in completeInAppUpdate.
     */
    private var isUpdateDownloaded = false
    /**
     * Set on the first DOWNLOADING state and cleared on FAILED, CANCELED or completion; a
     * DOWNLOADED state leaves it true.
     */
    private var isUpdateDownloading = false
    private var activity: WeakReference<Activity>? = null

    override fun attachLifeCycleOwner(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }


    override fun attachActivity(activity: WeakReference<Activity>) {
        this.activity = activity
        if (appUpdateManager == null) {
            // The manager is created once from the application context, so later attached
            // activities reuse it.
            appUpdateManager = AppUpdateManagerFactory.create(activity.get()?.applicationContext)
        }
        // Registration repeats on every attach, while unregistering happens only on ON_DESTROY or
        // in completeInAppUpdate.
        appUpdateManager?.registerListener(this)

    }

    override fun shouldShowInAppUpdateSnackBar(shouldShowSnackBar: Boolean) {
        this.shouldShowSnackBar = shouldShowSnackBar
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun doOnResume() {
        // Downloaded is checked first because both flags can be true after a DOWNLOADED state.
        if (isUpdateDownloaded) {
            showInAppSuccessSnackBar()
        } else if (isUpdateDownloading) {
            showInAppDownloadingSnackBar()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun doOnDestroy() {
        // This unregisters the shared manager's listener, so destroying any observed lifecycle
        // stops install updates until the next attachActivity.
        appUpdateManager?.unregisterListener(this)
    }

    private fun getActivity(): Activity? {
        return this.activity?.get()
    }

    fun isUpdateDownloaded(): Boolean {
        return isUpdateDownloaded
    }

    fun isUpdateDownloading(): Boolean {
        return isUpdateDownloading
    }

    /**
     * Check update availability, validity and request for in app update if available.
     */
    fun triggerInAppUpdate() {
        AnalyticsManager.track(getActivity(), "uC_homeScreen_downloadInAppUpdate")
        // If attachActivity was never called, appUpdateManager is null and this method only
        // records the analytics event.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        // Only an available update that allows the FLEXIBLE type starts the flow; other results
        // are dropped without notice.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->

            if (appUpdateInfo?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Request the update.
                    requestUpdate(appUpdateInfo)
                }
            }
        }?.addOnFailureListener { exception ->
            Logger.log(exception)
        }
    }

    fun isUpdateAvailable(callback: InAppUpdateCallback) {
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        // On success the callback receives true only for an available, flexible-allowed update and
        // is not called otherwise. False comes only from a failed query.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->

                if (appUpdateInfo?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        callback.onResponse(true)
                    }
                }
            }?.addOnFailureListener { exception ->
                Logger.log(exception)
                callback.onResponse(false)
            }
    }

    /**
     * Trigger In App Update if it is allowed.
     */
    private fun requestUpdate(appUpdateInfo: AppUpdateInfo) {
        try {
            // With no live activity the flow is not started, and the two casts below yield null
            // and do nothing.
            getActivity()?.let {
                appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo, AppUpdateType.FLEXIBLE, it, REQUEST_CODE_FLEXIBLE_UPDATE
                )
            }
            (getActivity() as? BaseActivity)?.mPreferenceUtils?.setIsNoThanksClicked(true)
            (getActivity() as? HomeActivity)?.isInAppUpdateSnackbarShown = false
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

    /**
     * Each state update first sets the no-thanks preference back to false and marks the home
     * snackbar as shown, reversing what requestUpdate set.
     */
    override fun onStateUpdate(installState: InstallState) {
        (getActivity() as? BaseActivity)?.mPreferenceUtils?.setIsNoThanksClicked(false)
        (getActivity() as? HomeActivity)?.isInAppUpdateSnackbarShown = true
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            isUpdateDownloaded = true
            showInAppSuccessSnackBar()
        } else if (installState.installStatus() == InstallStatus.DOWNLOADING && !isUpdateDownloading) {
            isUpdateDownloading = true
            showInAppDownloadingSnackBar()
        } else if (installState.installStatus() == InstallStatus.FAILED ||
            installState.installStatus() == InstallStatus.CANCELED) {
            isUpdateDownloading = false
            // The isInitialized check avoids touching the lateinit property when no snackbar was
            // ever created.
            if (::snackbar.isInitialized) snackbar.dismiss()
        }
    }

    /**
     * Use to display snack bar when update is downloaded successfully.
     * Ask user for Action - Complete update.
     */
    fun showInAppSuccessSnackBar() {
        if (!shouldShowSnackBar) return
        getActivity()?.let { activity ->
            AnalyticsManager.track(activity, "sR_homeScreen_inAppUpdateInstallPrompt")
            snackbar = Snackbar.make(
                activity.findViewById(android.R.id.content),
                activity.getString(R.string.latest_app_downloaded),
                BaseTransientBottomBar.LENGTH_INDEFINITE
            ).setAction(activity.getString(R.string.reload)) {
                completeInAppUpdate()
            }.setActionTextColor(
                ContextCompat.getColor(
                    activity.baseContext, R.color.white_80
                )
            )
            // Underlines the action button text by looking up R.id.snackbar_action inside the
            // snackbar layout's first child.
            val snackBarView = snackbar.view as Snackbar.SnackbarLayout
            val textView = snackBarView.getChildAt(0).findViewById<Button>(R.id.snackbar_action)
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            snackbar.show()
        }
    }

    /**
     * Use to display snack bar when update is in progress.
     */
    fun showInAppDownloadingSnackBar() {
        if (!shouldShowSnackBar) return
        // This snackbar has no action and is indefinite, so it stays up until something dismisses
        // it, such as a FAILED or CANCELED state.
        getActivity()?.let { activity ->
            snackbar = Snackbar.make(
                activity.findViewById(android.R.id.content),
                activity.getString(R.string.downloading_update),
                BaseTransientBottomBar.LENGTH_INDEFINITE
            )
            snackbar.show()
        }
    }

    interface InAppUpdateCallback {
        fun onResponse(status: Boolean)
    }

    /**
     * Clears both flags before completeUpdate so a later ON_RESUME shows neither snackbar, then
     * stops listening for install states.
     */
    private fun completeInAppUpdate() {
        isUpdateDownloaded = false
        isUpdateDownloading = false
        appUpdateManager?.completeUpdate()
        appUpdateManager?.unregisterListener(this)
        AnalyticsManager.track(getActivity(), "uC_homeScreen_installInAppUpdate")
    }

    /**
     * Throws UninitializedPropertyAccessException if neither show method has built a snackbar yet,
     * since snackbar is lateinit.
     */
    fun getActiveSnackBar(): Snackbar {
        return this.snackbar
    }
}
