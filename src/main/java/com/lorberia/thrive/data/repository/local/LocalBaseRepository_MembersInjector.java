/*
 * Sets the resourceProvider field of a LocalBaseRepository of any element type after the object
 * exists. injectMembers asks the held Provider for a value on each call. The static
 * injectResourceProvider method is also called by the subclass factories and injectors that fill
 * the same inherited field.
 */
package com.lorberia.thrive.data.repository.local;

import com.lorberia.thrive.common.utils.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalBaseRepository_MembersInjector<T> implements MembersInjector<LocalBaseRepository<T>> {
  private final Provider<ResourceProvider> resourceProvider;

  public LocalBaseRepository_MembersInjector(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  public static <T> MembersInjector<LocalBaseRepository<T>> create(
      Provider<ResourceProvider> resourceProvider) {
    return new LocalBaseRepository_MembersInjector<T>(resourceProvider);
  }

  @Override
  public void injectMembers(LocalBaseRepository<T> instance) {
    injectResourceProvider(instance, resourceProvider.get());
  }

  public static <T> void injectResourceProvider(LocalBaseRepository<T> instance,
      ResourceProvider resourceProvider) {
    // Writes the field directly, so the field must be reachable from this package for this line to
    // compile.
    instance.resourceProvider = resourceProvider;
  }
}
