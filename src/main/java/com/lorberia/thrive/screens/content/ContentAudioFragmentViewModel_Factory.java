/*
 * Builds ContentAudioFragmentViewModel for Dagger. The MusicServiceConnection goes into the
 * constructor, and the resource provider and SharedPrefManager fields are then set through
 * BaseViewModel_MembersInjector. Every call to get() asks each Provider for a value, so whether
 * instances are shared depends on the providers.
 */
package com.lorberia.thrive.screens.content;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.media.MusicServiceConnection;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentAudioFragmentViewModel_Factory implements Factory<ContentAudioFragmentViewModel> {
  private final Provider<MusicServiceConnection> musicServiceConnectionProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public ContentAudioFragmentViewModel_Factory(
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public ContentAudioFragmentViewModel get() {
    // The instance must be built before member injection, since the injector sets fields on an
    // existing object.
    ContentAudioFragmentViewModel instance = newInstance(musicServiceConnectionProvider.get());
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static ContentAudioFragmentViewModel_Factory create(
      Provider<MusicServiceConnection> musicServiceConnectionProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    // Only stores the providers; nothing is built until get() is called.
    return new ContentAudioFragmentViewModel_Factory(musicServiceConnectionProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Builds the view model without the field injection that get() adds.
   */
  public static ContentAudioFragmentViewModel newInstance(
      MusicServiceConnection musicServiceConnection) {
    return new ContentAudioFragmentViewModel(musicServiceConnection);
  }
}
