/*
 * Builds MascotConfigRepoImpl objects for Dagger in two steps: it calls the no-argument
 * constructor, then sets the inherited resourceProvider field through the base class's static
 * injector. Each get call makes a new object and asks the held Provider for a value again.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.common.utils.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MascotConfigRepoImpl_Factory implements Factory<MascotConfigRepoImpl> {
  private final Provider<ResourceProvider> resourceProvider;

  public MascotConfigRepoImpl_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public MascotConfigRepoImpl get() {
    MascotConfigRepoImpl instance = newInstance();
    // This factory sets the field only after construction, so the constructor runs before this
    // factory has set resourceProvider.
    LocalBaseRepository_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    return instance;
  }

  public static MascotConfigRepoImpl_Factory create(
      Provider<ResourceProvider> resourceProvider) {
    return new MascotConfigRepoImpl_Factory(resourceProvider);
  }

  public static MascotConfigRepoImpl newInstance() {
    return new MascotConfigRepoImpl();
  }
}
