/*
 * Builds ViewModels from a map of Dagger providers keyed by class. ViewModelProvider calls create
 * only when its store lacks that class.
 */
package com.lorberia.thrive.common.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Makes the ViewModels bound in the module component, each from its own provider.
 */
class AtomViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Tries the exact key first, then the first entry whose class is a subtype of the
        // requested one. For example, asking for BaseViewModel returns whichever subclass entry
        // the map yields first. If nothing matches, it throws IllegalArgumentException.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        return creator.get() as T
    }
}
