/*
 * Fills PresenterBuilder's templateService field on an instance that already exists: injectMembers
 * takes a fresh service from the provider, while the static injectTemplateService sets a given one
 * and is the method PresenterBuilder_Factory calls.
 */
package com.lorberia.thrive.engine.presenter;

import com.lorberia.thrive.engine.domain.usecase.TemplateService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterBuilder_MembersInjector implements MembersInjector<PresenterBuilder> {
  private final Provider<TemplateService> templateServiceProvider;

  public PresenterBuilder_MembersInjector(Provider<TemplateService> templateServiceProvider) {
    this.templateServiceProvider = templateServiceProvider;
  }

  public static MembersInjector<PresenterBuilder> create(
      Provider<TemplateService> templateServiceProvider) {
    return new PresenterBuilder_MembersInjector(templateServiceProvider);
  }

  @Override
  public void injectMembers(PresenterBuilder instance) {
    injectTemplateService(instance, templateServiceProvider.get());
  }

  public static void injectTemplateService(PresenterBuilder instance,
      TemplateService templateService) {
    // This is a direct field write, so the field has to stay visible to this package.
    instance.templateService = templateService;
  }
}
