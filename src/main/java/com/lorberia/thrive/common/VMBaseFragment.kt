/*
 * Adds a ViewModel to the base fragment's view callback. It is obtained through
 * getActivityViewModel for the class the subclass names, then passed with the binding to the
 * subclass onCreate.
 */
package com.lorberia.thrive.common

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * A BaseFragment with a ViewModel shared with its activity, from the injected factory.
 */
abstract class VMBaseFragment<M : ViewModel, B : ViewDataBinding> : BaseFragment<B>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(instance: Bundle?, binding: B) {
        // The !! turns a null lookup into an immediate NullPointerException instead of passing a
        // null ViewModel to the subclass.
        onCreate(instance, getActivityViewModel(getViewModel())!!, binding)
    }

    protected abstract fun onCreate(instance: Bundle?, viewModel: M, binding: B)

    protected abstract fun getViewModel(): Class<M>
}
