package com.lorberia.thrive.common.utils

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

open class ActivityHelper {
    // add a log message
    fun log(message: String) {
        // Empty messages are dropped rather than logged.
        if (!TextUtils.isEmpty(message)) Log.v(TAG, message)
    }

    // refresh a fragment
    fun refreshFragment(fragment: Fragment) {
        val appCompatActivity: FragmentActivity? = fragment.activity
        // A fragment with no activity is left untouched.
        if (null != appCompatActivity) {
            val ft = appCompatActivity.supportFragmentManager
                .beginTransaction()
            // Detach then attach in one transaction tears down and recreates the fragment's view
            // without removing the fragment.
            ft.detach(fragment)
            ft.attach(fragment)
            // Allowing state loss lets this run after the activity saved its state; the change may
            // then be lost on restore.
            ft.commitAllowingStateLoss()
        }
    }

    /** get last added fragment in a container */
    fun getTopFragment(activity: FragmentActivity, containerId: Int): Fragment? {
        // Returns the fragment currently in the container, or null when it is empty.
        return activity.supportFragmentManager.findFragmentById(containerId)
    }

    /**
     * Adds a [Fragment] to the container with the given tag.
     * @param activity: App's current activity
     * @param fragment: Fragment to show
     * @param containerId: Container's resource Id
     * @param addToBackStack: flag to add to the fragment's to the back stack
     * @param tag: Fragment's tag
     */
    @JvmOverloads
    fun addFragment(activity: FragmentActivity,
                    fragment: Fragment,
                    containerId: Int,
                    addToBackStack: Boolean = false,
                    tag: String) {
        val fragmentManager = activity.supportFragmentManager

        // add a fragment with the tag name...
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        // Add stacks on top of any fragment already in the container instead of replacing it.
        ft.add(containerId, fragment, tag)
        if (addToBackStack) {
            // The back stack entry is named by class name, not by the given tag.
            ft.addToBackStack(fragment.javaClass.simpleName)
        }
        // Every transaction here commits asynchronously and tolerates state loss, so changes made
        // after onSaveInstanceState may not survive recreation.
        ft.commitAllowingStateLoss()
    }

    /**
     * Adds a [Fragment] to the container, tagged with its class name.
     * @param activity: App's current activity
     * @param fragment: Fragment to show
     * @param containerId: Container's resource Id
     * @param addToBackStack: flag to add to the fragment's to the back stack
     */
    @JvmOverloads
    fun addFragment(activity: FragmentActivity,
                    fragment: Fragment,
                    containerId: Int,
                    addToBackStack: Boolean = false) {
        // Two fragments of the same class get the same tag, so findFragmentByTag returns only one
        // of them.
        addFragment(activity, fragment, containerId, addToBackStack, fragment.javaClass.simpleName)
    }

    /**
     * Adds a [Fragment] to the container with custom enter and exit animations.
     * @param activity: App's current activity
     * @param fragment: Fragment to show
     * @param containerId: Container's resource Id
     * @param addToBackStack: flag to add to the fragment's to the back stack
     * @param enterAnim: Enter animation resource
     * @param exitAnim: Exit animation resource
     */
    @JvmOverloads
    fun addFragmentWithAnimation(
        activity: FragmentActivity,
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean = false,
        enterAnim: Int, exitAnim: Int
    ) {
        val fragmentManager = activity.supportFragmentManager

        // add a fragment with the tag name...
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        // Only enter and exit animations are set, so popping the back stack plays no animation.
        ft.setCustomAnimations(enterAnim, exitAnim)
        ft.add(containerId, fragment, fragment::class.java.simpleName)
        if (addToBackStack) {
            ft.addToBackStack(fragment.javaClass.simpleName)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * Replace a [Fragment] in the given [FragmentManager] against a container.
     * @param activity: App's current activity
     * @param fragment: Default fragment to show
     * @param containerId: Container's resource Id
     * @param addToBackStack: flag to add to the fragment's to the back stack
     */
    @JvmOverloads
    fun replaceFragment(
        activity: FragmentActivity,
        fragment: Fragment?,
        containerId: Int,
        addToBackStack: Boolean = false,
    ) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager

        // A null fragment makes this a no-op.
        val fg = fragment ?: return

        // add a fragment with the tag name
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        // Replace removes every fragment currently in this container before adding the new one.
        ft.replace(containerId, fg, fg.javaClass.simpleName)
        if (addToBackStack) ft.addToBackStack(fg::class.java.simpleName)
        ft.commitAllowingStateLoss()
    }

    /**
     * Shows the dialog fragment under the given tag unless a fragment with that tag
     * already exists.
     * @param activity: App's current activity
     * @param alertDialogFragment: Requested alert dialog fragment
     * @param tagName:  Fragment's id name
     */
    fun showAlertDialog(
        activity: FragmentActivity,
        alertDialogFragment: DialogFragment?,
        tagName: String) {
        val fragmentManager = activity.supportFragmentManager

        alertDialogFragment ?: return

        // tries to find a fragment based on the fragment's tag
        val isFgExist = fragmentManager.findFragmentByTag(tagName)

        // A dialog is shown only when no fragment holds this tag, so repeated calls do not stack
        // duplicate dialogs.
        when (isFgExist) {
            null -> {// add a fragment with the tag name...
                val ft: FragmentTransaction = fragmentManager.beginTransaction()
                // Added without a container, as a dialog fragment needs no host view.
                ft.add(
                    alertDialogFragment,
                    tagName
                )
                ft.commitAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val TAG = "Thrive"
    }
}
