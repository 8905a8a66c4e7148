/*
 * Adds a ViewModel to the base dialog's view callback. The two-argument override resolves the
 * ViewModel through the factory and forwards it to the three-argument version that subclasses
 * implement.
 */
package com.lorberia.thrive.common

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A BaseDialogFragment with its own ViewModel from the injected factory.
 */
abstract class VMBaseDialogFragment<M : ViewModel, B : ViewDataBinding> : BaseDialogFragment<B>() {

    override fun onCreateView(instance: Bundle?, binding: B) {
        // The ViewModel is scoped to this dialog's own store, not the activity's, so it is dropped
        // when the dialog is finally removed.
        onCreateView(instance, ViewModelProvider(this, factory).get(getViewModel()), binding)
    }

    protected abstract fun onCreateView(instance: Bundle?, viewModel: M, binding: B)

    protected abstract fun getViewModel(): Class<M>
}
