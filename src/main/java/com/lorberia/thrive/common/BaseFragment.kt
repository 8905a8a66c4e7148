/*
 * Base class for data-bound fragments. onAttach keeps the host as the ActivityListener when it
 * implements one. onCreateView inflates getLayoutResId, resets the action bar through the
 * listener, runs the subclass hook and then applies getTitle. View models come from the injected
 * factory, scoped to either the activity or the fragment. BaseActivity asks the fragment in its
 * container to handle back through onBackPress, which returns false unless overridden.
 */
package com.lorberia.thrive.common

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorberia.thrive.common.dagger.ModuleChildFragment
import com.lorberia.thrive.common.utils.ActivityHelper
import com.lorberia.thrive.common.utils.ResourceProvider
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.store.SharedPrefManager
import javax.inject.Inject

abstract class BaseFragment<B : ViewDataBinding> : ModuleChildFragment() {

    @Inject
    lateinit var mActivityHelper: ActivityHelper

    @Inject
    lateinit var mPreferenceUtils: SharedPrefManager

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var mResourceProvider: ResourceProvider

    protected fun getActivityListener() = activityListener

    protected fun setActivityListener(activityListener: ActivityListener?) {
        this.activityListener = activityListener
    }

    private var activityListener: ActivityListener? = null

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: B =
            DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // Called with the defaults, so the toolbar is hidden and the logo shown before each
        // subclass builds its view. A subclass that wants the toolbar must call handleActionBar
        // again with VISIBLE in or after its onCreateView hook.
        activityListener?.handleActionBar()
        onCreateView(savedInstanceState, binding)
        if (activity is AppCompatActivity && (activity as AppCompatActivity).supportActionBar != null && !TextUtils.isEmpty(
                getTitle()
            )
        ) {
            (activity as AppCompatActivity?)!!.supportActionBar?.title = getTitle()
        }
        return binding.root
    }

    protected abstract fun getLayoutResId(): Int

    protected abstract fun onCreateView(instance: Bundle?, binding: B)

    protected fun <T : ViewModel> getActivityViewModel(vClass: Class<T>): T? {
        // The elvis return makes this yield null when the fragment is detached, instead of
        // throwing.
        return (activity ?: return null).run {
            ViewModelProvider(this, factory).get(vClass)
        }
    }

    /**
     * Scoped to this fragment, so the instance is not shared with other fragments.
     */
    protected fun <T : BaseViewModel> getFragmentViewModel(vClass: Class<T>): T {
        return ViewModelProvider(this, factory).get(vClass)
    }


    open fun getTitle(): String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Analytics errors are swallowed so a tracking failure never stops attaching.
        if (!Utils.isEmpty(getTitle())) {
            try {
                AnalyticsManager.trackScreen(context, getTitle())
            } catch (ignored: Exception) {
            }
        }
        if (context is ActivityListener) {
            activityListener = context
        }
    }

    /**
     * Pops one entry from the child back stack and returns true. With an empty stack nothing is
     * popped and false is returned. popBackStack is asynchronous, so the pop finishes after this
     * returns.
     */
    fun handleChildOnBackPress(): Boolean {
        val childFragmentManager = childFragmentManager
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    /**
     * Override this to return true when the press was consumed; BaseActivity then stops handling
     * that back press.
     */
    open fun onBackPress(): Boolean = false

}
