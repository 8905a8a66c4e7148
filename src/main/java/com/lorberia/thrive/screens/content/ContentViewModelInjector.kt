/*
 * Gives callers a ViewModelProvider.Factory that builds ContentAudioFragmentViewModel from the
 * core component fetched from the application for the given context.
 */
package com.lorberia.thrive.screens.content

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorberia.thrive.ThriveApplication

/**
 * Builds the content view models that take constructor arguments, for screens that make them
 * outside Dagger.
 */
object ContentViewModelInjector {

    fun provideContentAudioFragmentViewModel(context: Context): ViewModelProvider.Factory {
        // The component is looked up once, when the factory is made, and every view model the
        // factory creates shares it.
        val core = ThriveApplication.coreComponent(context)
        return object : ViewModelProvider.Factory {
            // The cast is unchecked: this factory always returns this one view model, whatever
            // modelClass asks for.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The base fields are set as the Dagger factory sets them.
                return ContentAudioFragmentViewModel(core.musicServiceConnection).apply {
                    mResourceProvider = core.resourceProvider
                    mPreferenceUtils = core.preferenceUtils
                } as T
            }
        }
    }
}
