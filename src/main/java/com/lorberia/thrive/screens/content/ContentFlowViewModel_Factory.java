/*
 * Builds ContentFlowViewModel for Dagger. The no-argument constructor runs first, then get() sets
 * the resource provider and SharedPrefManager fields through BaseViewModel_MembersInjector, asking
 * both providers on every call.
 */
package com.lorberia.thrive.screens.content;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentFlowViewModel_Factory implements Factory<ContentFlowViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public ContentFlowViewModel_Factory(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public ContentFlowViewModel get() {
    // Field injection has to follow construction because it works on an existing instance.
    ContentFlowViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static ContentFlowViewModel_Factory create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new ContentFlowViewModel_Factory(mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Builds the view model without setting the injected fields.
   */
  public static ContentFlowViewModel newInstance() {
    return new ContentFlowViewModel();
  }
}
