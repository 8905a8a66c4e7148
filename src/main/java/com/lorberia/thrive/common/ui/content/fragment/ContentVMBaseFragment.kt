package com.lorberia.thrive.common.ui.content.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A base content fragment that inflates a data-bound layout and provides a view model
 * from the injected factory.
 */
abstract class ContentVMBaseFragment<M : ViewModel, B : ViewDataBinding> : ContentBaseFragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach, so it is only usable from onAttach onward.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holder of the layout view.
     */
    protected lateinit var binding: B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created before the model and the subclass hook, so both can use it;
        // attachToParent is false because the fragment manager adds the root view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // Scoped to this fragment, so the same instance survives configuration changes and is
        // cleared with the fragment.
        val model = ViewModelProvider(this, viewModelFactory).get(getViewModel())
        onCreateView(savedInstanceState, model, binding)
        return binding.root
    }

    /**
     * Usually used to initialize UI.
     *
     * @param instance     The holder bundle.
     * @param viewModel    Instance of requested [ViewModel] class.
     * @param binding      The data binding of the inflated layout.
     */
    protected abstract fun onCreateView(
        instance: Bundle?,
        viewModel: M,
        binding: B
    )

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory is set before any later lifecycle
        // step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Gets the layout resource to inflate.
     *
     * @return Layout resource id.
     */
    protected abstract fun getLayoutResId(): Int

    /**
     * Gets requested view model as object.
     *
     * @return ViewModel base class.
     */
    protected abstract fun getViewModel(): Class<M>

    /**
     * Method to return a [ViewModel] scoped to the parent activity.
     *
     * @param vClass  Of type ViewModel to return the requested child view model.
     * @param <T>     Extends the request [ViewModel] by child class type.
     *
     * @return null or instance of the ViewModel.
     */
    protected fun <T : ViewModel> getActivityViewModel(vClass: Class<T>): T? {
        // Returns null instead of letting requireActivity throw when the fragment has no activity.
        if (null == activity) {
            return null
        }
        // Scoped to the activity, so fragments of the same activity asking for the same class
        // share one instance.
        return ViewModelProvider(
            requireActivity(), viewModelFactory
        ).get(vClass)
    }
}
