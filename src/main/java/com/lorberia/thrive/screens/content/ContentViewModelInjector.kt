package com.lorberia.thrive.screens.content

import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.lorberia.thrive.common.utils.ResourceProvider
import com.lorberia.thrive.media.MusicServiceConnection
import com.lorberia.thrive.service.MediaPlaybackService
import com.lorberia.thrive.store.SharedPrefManager

/**
 * Builds the content view models that take constructor arguments, for screens that make them
 * outside Dagger.
 */
object ContentViewModelInjector {

    private var musicServiceConnection: MusicServiceConnection? = null

    /**
     * One connection to MediaPlaybackService is kept for the process, like CoreModule's.
     */
    private fun provideMusicServiceConnection(context: Context): MusicServiceConnection {
        return musicServiceConnection ?: MusicServiceConnection(
            context.applicationContext,
            ComponentName(context, MediaPlaybackService::class.java)
        ).also { musicServiceConnection = it }
    }

    fun provideContentAudioFragmentViewModel(context: Context): ViewModelProvider.Factory {
        val connection = provideMusicServiceConnection(context)
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The base fields are set as the Dagger factory sets them.
                return ContentAudioFragmentViewModel(connection).apply {
                    mResourceProvider = ResourceProvider(context.applicationContext, Gson())
                    mPreferenceUtils = SharedPrefManager.getInstance(context)
                } as T
            }
        }
    }
}
