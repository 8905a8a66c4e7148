/*
 * Dagger Factory that builds a FeedbackViewModel and fills in its dependencies. Six Providers are
 * stored at construction. Each call to get() makes a new instance through the no-argument
 * constructor, asks every provider for a value and writes it in. The two base view model fields
 * are set first and the four feedback fields after, all through the static setters of the members
 * injectors. create() is the static way to build the factory, and newInstance() yields a bare
 * model with none of these fields set.
 */
package com.lorberia.thrive.engine.presenter.feedabck;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.ReminderService;
import com.lorberia.thrive.domain.usecase.UserCourseService;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.engine.domain.usecase.InteractionResponseService;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<InteractionResponseService> interactionResponseServiceProvider;

  private final Provider<IEventManager> eventManagerProvider;

  private final Provider<UserCourseService> userCourseServiceProvider;

  private final Provider<ReminderService> reminderServiceProvider;

  public FeedbackViewModel_Factory(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<InteractionResponseService> interactionResponseServiceProvider,
      Provider<IEventManager> eventManagerProvider,
      Provider<UserCourseService> userCourseServiceProvider,
      Provider<ReminderService> reminderServiceProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.interactionResponseServiceProvider = interactionResponseServiceProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.userCourseServiceProvider = userCourseServiceProvider;
    this.reminderServiceProvider = reminderServiceProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // newInstance() leaves every injected field unset, so the six inject calls below must run
    // before the model is returned or used.
    FeedbackViewModel instance = newInstance();
    // Each provider.get() is called once per view model, so whether two models share a dependency
    // depends on how that provider is scoped.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    FeedbackViewModel_MembersInjector.injectInteractionResponseService(instance, interactionResponseServiceProvider.get());
    FeedbackViewModel_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
    FeedbackViewModel_MembersInjector.injectUserCourseService(instance, userCourseServiceProvider.get());
    FeedbackViewModel_MembersInjector.injectReminderService(instance, reminderServiceProvider.get());
    return instance;
  }

  public static FeedbackViewModel_Factory create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<InteractionResponseService> interactionResponseServiceProvider,
      Provider<IEventManager> eventManagerProvider,
      Provider<UserCourseService> userCourseServiceProvider,
      Provider<ReminderService> reminderServiceProvider) {
    return new FeedbackViewModel_Factory(mResourceProvider, mPreferenceUtilsProvider, interactionResponseServiceProvider, eventManagerProvider, userCourseServiceProvider, reminderServiceProvider);
  }

  /**
   * get() uses this, and it can also be called on its own when members are injected later, for
   * example through FeedbackViewModel_MembersInjector.
   */
  public static FeedbackViewModel newInstance() {
    return new FeedbackViewModel();
  }
}
