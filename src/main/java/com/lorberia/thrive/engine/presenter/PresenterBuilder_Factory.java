/*
 * Dagger factory for PresenterBuilder that constructs it and then injects its templateService
 * field through PresenterBuilder_MembersInjector, using a service fetched from the provider on
 * each get.
 */
package com.lorberia.thrive.engine.presenter;

import com.lorberia.thrive.engine.domain.usecase.TemplateService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * PresenterBuilder is built with a no-argument constructor and then has its field set.
 */
public final class PresenterBuilder_Factory implements Factory<PresenterBuilder> {
  private final Provider<TemplateService> templateServiceProvider;

  public PresenterBuilder_Factory(Provider<TemplateService> templateServiceProvider) {
    this.templateServiceProvider = templateServiceProvider;
  }

  @Override
  public PresenterBuilder get() {
    PresenterBuilder instance = newInstance();
    // Field injection runs after construction, so templateService is still unset inside
    // PresenterBuilder's constructor; newInstance alone returns a builder without it.
    PresenterBuilder_MembersInjector.injectTemplateService(instance, templateServiceProvider.get());
    return instance;
  }

  public static PresenterBuilder_Factory create(Provider<TemplateService> templateServiceProvider) {
    return new PresenterBuilder_Factory(templateServiceProvider);
  }

  public static PresenterBuilder newInstance() {
    return new PresenterBuilder();
  }
}
