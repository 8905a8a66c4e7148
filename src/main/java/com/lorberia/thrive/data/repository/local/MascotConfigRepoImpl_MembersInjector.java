/*
 * Fills the dependencies of a MascotConfigRepoImpl that already exists. It only sets the inherited
 * resourceProvider, so it hands the work to the base class's static injector instead of writing
 * the field itself.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.common.utils.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MascotConfigRepoImpl_MembersInjector implements MembersInjector<MascotConfigRepoImpl> {
  private final Provider<ResourceProvider> resourceProvider;

  public MascotConfigRepoImpl_MembersInjector(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<MascotConfigRepoImpl> create(
      Provider<ResourceProvider> resourceProvider) {
    return new MascotConfigRepoImpl_MembersInjector(resourceProvider);
  }

  @Override
  public void injectMembers(MascotConfigRepoImpl instance) {
    // Pulls a value from the Provider on every call; whether it is the same object each time
    // depends on how that Provider is bound.
    LocalBaseRepository_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
  }
}
