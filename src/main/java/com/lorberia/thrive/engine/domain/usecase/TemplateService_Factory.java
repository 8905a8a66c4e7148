/*
 * Dagger factory that turns a provider of InteractionTemplateRepository into new TemplateService
 * instances: get pulls a repository and passes it to the constructor, and newInstance does the
 * same for a repository already in hand.
 */
package com.lorberia.thrive.engine.domain.usecase;

import com.lorberia.thrive.engine.data.repository.InteractionTemplateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplateService_Factory implements Factory<TemplateService> {
  private final Provider<InteractionTemplateRepository> interactionTemplateRepositoryProvider;

  public TemplateService_Factory(Provider<InteractionTemplateRepository> interactionTemplateRepositoryProvider) {
    this.interactionTemplateRepositoryProvider = interactionTemplateRepositoryProvider;
  }

  @Override
  public TemplateService get() {
    return newInstance(interactionTemplateRepositoryProvider.get());
  }

  /**
   * Returns a new factory per call; only the provider reference is stored, so creating a factory
   * does not yet build any repository.
   */
  public static TemplateService_Factory create(Provider<InteractionTemplateRepository> interactionTemplateRepositoryProvider) {
    return new TemplateService_Factory(interactionTemplateRepositoryProvider);
  }

  public static TemplateService newInstance(InteractionTemplateRepository interactionTemplateRepository) {
    return new TemplateService(interactionTemplateRepository);
  }
}
