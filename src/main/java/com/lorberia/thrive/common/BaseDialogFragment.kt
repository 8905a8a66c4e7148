/*
 * Base class for data-bound dialog fragments. onCreateView inflates the layout from
 * getLayoutResId, passes the binding to the subclass's onCreateView, and sets the host's action
 * bar title when getTitle returns text. onAttach logs the screen to analytics and keeps the host
 * as an ActivityListener when it implements one. The injected factory builds activity-scoped view
 * models.
 */
package com.lorberia.thrive.common

import android.content.Context
import android.content.DialogInterface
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
import com.lorberia.thrive.common.dagger.ModuleDialogFragment
import com.lorberia.thrive.common.utils.ActivityHelper
import com.lorberia.thrive.common.utils.ResourceProvider
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.store.SharedPrefManager
import javax.inject.Inject

abstract class BaseDialogFragment<B : ViewDataBinding> : ModuleDialogFragment() {

    @Inject
    lateinit var mResourceProvider: ResourceProvider

    @Inject
    lateinit var mActivityHelper: ActivityHelper

    @Inject
    lateinit var mPreferenceUtils: SharedPrefManager

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    protected var activityListener: ActivityListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without attaching to container, because the fragment system
        // attaches the returned root.
        val binding: B =
            DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        onCreateView(savedInstanceState, binding)
        // The title is set after the subclass hook. It is set only when the host is an
        // AppCompatActivity with an action bar and the title is not empty.
        if (activity is AppCompatActivity && (activity as AppCompatActivity).supportActionBar != null && !TextUtils.isEmpty(
                getTitle()
            )
        ) {
            (activity as AppCompatActivity).supportActionBar?.title = getTitle()
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    open fun getTitle(): String? = null

    protected abstract fun getLayoutResId(): Int

    protected abstract fun onCreateView(instance: Bundle?, binding: B)

    /**
     * Returns null when detached. Otherwise the view model is scoped to the activity, so fragments
     * of one activity that ask for the same class get the same instance.
     */
    protected fun <T : ViewModel> getActivityViewModel(vClass: Class<T>): T? {
        return if (activity == null) null else ViewModelProvider(requireActivity(), factory).get(vClass)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Analytics errors are swallowed so a tracking failure never stops attaching.
        if (!Utils.isEmpty(getTitle())) {
            try {
                AnalyticsManager.trackScreen(context, getTitle())
            } catch (ignored: Exception) {
            }
        }
        // activityListener is not set when the host does not implement ActivityListener.
        if (context is ActivityListener) {
            activityListener = context
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        try {
            super.onDismiss(dialog)
        } catch (e: IllegalStateException) {
            // Dismissing after the state was saved fails; fall back to a state-loss dismissal
            dismissAllowingStateLoss()
        }
    }
}
