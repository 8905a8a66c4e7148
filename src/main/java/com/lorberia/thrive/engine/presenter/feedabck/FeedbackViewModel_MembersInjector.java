/*
 * Dagger MembersInjector that writes dependencies into a FeedbackViewModel that already exists,
 * whereas the factory also creates it. It keeps six Providers, and injectMembers pulls one value
 * from each. In the same order as the factory, it assigns the two base view model fields through
 * BaseViewModel_MembersInjector and then the four feedback fields through its own static setters.
 * Those setters assign straight to the model's fields, so the factory shares them and the fields
 * must be visible from this package.
 */
package com.lorberia.thrive.engine.presenter.feedabck;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.ReminderService;
import com.lorberia.thrive.domain.usecase.UserCourseService;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.engine.domain.usecase.InteractionResponseService;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackViewModel_MembersInjector implements MembersInjector<FeedbackViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<InteractionResponseService> interactionResponseServiceProvider;

  private final Provider<IEventManager> eventManagerProvider;

  private final Provider<UserCourseService> userCourseServiceProvider;

  private final Provider<ReminderService> reminderServiceProvider;

  public FeedbackViewModel_MembersInjector(Provider<ResourceProvider> mResourceProvider,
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

  /**
   * Returns the interface type, so callers depend only on MembersInjector and not on this class.
   */
  public static MembersInjector<FeedbackViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<InteractionResponseService> interactionResponseServiceProvider,
      Provider<IEventManager> eventManagerProvider,
      Provider<UserCourseService> userCourseServiceProvider,
      Provider<ReminderService> reminderServiceProvider) {
    return new FeedbackViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider, interactionResponseServiceProvider, eventManagerProvider, userCourseServiceProvider, reminderServiceProvider);
  }

  @Override
  public void injectMembers(FeedbackViewModel instance) {
    // Base fields are set before the feedback ones. A fresh value is asked of each provider on
    // every call, so injecting the same instance twice replaces the earlier values.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectInteractionResponseService(instance, interactionResponseServiceProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectUserCourseService(instance, userCourseServiceProvider.get());
    injectReminderService(instance, reminderServiceProvider.get());
  }

  /**
   * Plain field assignment with no checks: a null argument is stored as null, and any earlier
   * value is overwritten.
   */
  public static void injectInteractionResponseService(FeedbackViewModel instance,
      InteractionResponseService interactionResponseService) {
    instance.interactionResponseService = interactionResponseService;
  }

  public static void injectEventManager(FeedbackViewModel instance, IEventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectUserCourseService(FeedbackViewModel instance,
      UserCourseService userCourseService) {
    instance.userCourseService = userCourseService;
  }

  /**
   * Like the other three setters, it can be called alone to replace a single dependency without
   * touching the rest.
   */
  public static void injectReminderService(FeedbackViewModel instance,
      ReminderService reminderService) {
    instance.reminderService = reminderService;
  }
}
