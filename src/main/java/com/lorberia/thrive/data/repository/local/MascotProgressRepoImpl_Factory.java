/*
 * Creates MascotProgressRepoImpl for Dagger with two values: the inherited resourceProvider and
 * its own mPreferenceUtils. get constructs the object, then sets the base class field first and
 * the subclass field second, using the static injectors of both MembersInjector classes. Both
 * Providers are queried once per get call.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MascotProgressRepoImpl_Factory implements Factory<MascotProgressRepoImpl> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public MascotProgressRepoImpl_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.resourceProvider = resourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public MascotProgressRepoImpl get() {
    // This factory sets neither dependency until the constructor has returned, so the constructor
    // cannot rely on either being set here.
    MascotProgressRepoImpl instance = newInstance();
    LocalBaseRepository_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    // The two injections write different fields and pass no data to each other.
    MascotProgressRepoImpl_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static MascotProgressRepoImpl_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new MascotProgressRepoImpl_Factory(resourceProvider, mPreferenceUtilsProvider);
  }

  public static MascotProgressRepoImpl newInstance() {
    return new MascotProgressRepoImpl();
  }
}
