package com.lorberia.thrive.inapp.update

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import java.lang.ref.WeakReference

/**
 * Being a LifecycleObserver lets the helper react to resume and destroy events of the attached
 * lifecycle.
 */
interface InAppUpdateHelper : LifecycleObserver {

    /**
     * Use to attach Activity Lifecycle with InAppUpdateHelper. Uses to handle different events
     * for UI updates.
     */
    fun attachLifeCycleOwner(lifecycle: Lifecycle)


    /**
     * Use to attached Activity context with InappUpdateHelper.
     * Update flow requires activity context to proceed.
     */
    fun attachActivity(activity: WeakReference<Activity>)

    /**
     * Sets the visibility of in-app update snackbar
     *
     * @param shouldShowSnackBar Pass "true" to show the in-app update snackbar and "false" to hide
     *              the snackbar
     */
    fun shouldShowInAppUpdateSnackBar(shouldShowSnackBar: Boolean)
}
