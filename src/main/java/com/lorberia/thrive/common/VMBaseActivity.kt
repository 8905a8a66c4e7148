/*
 * Splits BaseActivity's setup into two steps. First, setChildContentView inflates the subclass
 * layout into the given container and keeps its binding. Then create fetches the ViewModel and
 * passes both to the subclass onCreate. The binding is lateinit, so create must run after
 * setChildContentView.
 */
package com.lorberia.thrive.common

import android.os.Bundle
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.lorberia.thrive.engine.IEventManager
import javax.inject.Inject

/**
 * An activity whose data-bound layout goes into the base layout's main container, with a ViewModel
 * from the injected factory.
 */
abstract class VMBaseActivity<M : BaseViewModel, B : ViewDataBinding> : BaseActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var eventManager: IEventManager

    private lateinit var binding: B

    override fun setChildContentView(
        savedInstanceState: Bundle?,
        mainContainer: LinearLayout,
        addToParent: Boolean
    ) {
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutResId(), mainContainer, addToParent)
    }

    override fun create(savedInstanceState: Bundle?) {
        // ViewModelProvider keeps one instance per class in the activity's store. The factory runs
        // only when no instance exists, so a recreated activity gets the same ViewModel back.
        onCreate(savedInstanceState, ViewModelProvider(this, factory).get(getViewModel()), binding)
    }

    protected abstract fun onCreate(savedInstanceState: Bundle?, viewModel: M, binding: B)

    protected abstract fun getLayoutResId(): Int

    protected abstract fun getViewModel(): Class<M>
}
