/*
 * Supplies MascotConfigService instances for Dagger and depends on the concrete class
 * MascotConfigRepoImpl. get asks the provider for a repo on every call, and newInstance constructs
 * the service around it, so each get returns a new service built from whatever repo the provider
 * returns at that moment. create only wraps a provider in a new factory.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.local.MascotConfigRepoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MascotConfigService_Factory implements Factory<MascotConfigService> {
  private final Provider<MascotConfigRepoImpl> mascotConfigRepoImplProvider;

  public MascotConfigService_Factory(
      Provider<MascotConfigRepoImpl> mascotConfigRepoImplProvider) {
    this.mascotConfigRepoImplProvider = mascotConfigRepoImplProvider;
  }

  @Override
  public MascotConfigService get() {
    return newInstance(mascotConfigRepoImplProvider.get());
  }

  public static MascotConfigService_Factory create(
      Provider<MascotConfigRepoImpl> mascotConfigRepoImplProvider) {
    return new MascotConfigService_Factory(mascotConfigRepoImplProvider);
  }

  public static MascotConfigService newInstance(MascotConfigRepoImpl mascotConfigRepoImpl) {
    return new MascotConfigService(mascotConfigRepoImpl);
  }
}
