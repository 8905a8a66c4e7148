/*
 * Dagger factory that builds a new InteractionResponseService on each get, using the repository
 * the provider returns at that moment; the provider is kept, not its value, so nothing is resolved
 * until get runs.
 */
package com.lorberia.thrive.engine.domain.usecase;

import com.lorberia.thrive.engine.data.repository.InteractionResponseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InteractionResponseService_Factory implements Factory<InteractionResponseService> {
  private final Provider<InteractionResponseRepository> interactionResponseRepositoryProvider;

  public InteractionResponseService_Factory(Provider<InteractionResponseRepository> interactionResponseRepositoryProvider) {
    this.interactionResponseRepositoryProvider = interactionResponseRepositoryProvider;
  }

  @Override
  public InteractionResponseService get() {
    return newInstance(interactionResponseRepositoryProvider.get());
  }

  public static InteractionResponseService_Factory create(Provider<InteractionResponseRepository> interactionResponseRepositoryProvider) {
    // Unlike the repository factories, create returns a new factory on each call, since each one
    // wraps its own provider.
    return new InteractionResponseService_Factory(interactionResponseRepositoryProvider);
  }

  public static InteractionResponseService newInstance(InteractionResponseRepository interactionResponseRepository) {
    return new InteractionResponseService(interactionResponseRepository);
  }
}
