/*
 * Gives ViewModels built by Dagger resources and preferences through field injection. Dagger also
 * fills these inherited fields for subclasses that have their own injected constructors.
 */
package com.lorberia.thrive.common

import androidx.lifecycle.ViewModel
import com.lorberia.thrive.common.utils.ResourceProvider
import com.lorberia.thrive.store.SharedPrefManager
import javax.inject.Inject

/**
 * Base of the app's ViewModels, with the resource provider and preferences injected.
 */
open class BaseViewModel @Inject constructor() : ViewModel() {

    /**
     * Reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mResourceProvider: ResourceProvider

    @Inject
    lateinit var mPreferenceUtils: SharedPrefManager
}
