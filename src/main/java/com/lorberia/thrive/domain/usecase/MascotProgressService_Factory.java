/*
 * Builds MascotProgressService objects for dependency injection. The factory keeps a provider of
 * MascotProgressRepoImpl, and on each get it asks that provider for a repository and passes it to
 * the service constructor.
 */
package com.lorberia.thrive.domain.usecase;

import com.lorberia.thrive.data.repository.local.MascotProgressRepoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MascotProgressService_Factory implements Factory<MascotProgressService> {
  /**
   * Queried on every get call, so each resulting service is wired to whatever repository the
   * provider yields at that moment.
   */
  private final Provider<MascotProgressRepoImpl> mascotProgressRepoImplProvider;

  public MascotProgressService_Factory(
      Provider<MascotProgressRepoImpl> mascotProgressRepoImplProvider) {
    this.mascotProgressRepoImplProvider = mascotProgressRepoImplProvider;
  }

  @Override
  public MascotProgressService get() {
    return newInstance(mascotProgressRepoImplProvider.get());
  }

  public static MascotProgressService_Factory create(
      Provider<MascotProgressRepoImpl> mascotProgressRepoImplProvider) {
    return new MascotProgressService_Factory(mascotProgressRepoImplProvider);
  }

  public static MascotProgressService newInstance(
      MascotProgressRepoImpl mascotProgressRepoImplProvider) {
    return new MascotProgressService(mascotProgressRepoImplProvider);
  }
}
