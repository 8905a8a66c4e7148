/*
 * Builds a fully wired HomeViewModel each time Dagger asks for one. It keeps fifteen providers,
 * and each call to get constructs a fresh view model through its no-argument constructor. It then
 * fills two fields declared in the base view model and thirteen home-screen service fields, using
 * the static setters of BaseViewModel_MembersInjector and HomeViewModel_MembersInjector. The
 * static create method bundles the providers into a factory, and newInstance isolates the bare
 * construction. Each get pulls every provider once, so whether two view models share a service
 * depends on the providers supplied, not on this class.
 */
package com.lorberia.thrive.screens.home;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.GoalService;
import com.lorberia.thrive.domain.usecase.LevelService;
import com.lorberia.thrive.domain.usecase.MascotConfigService;
import com.lorberia.thrive.domain.usecase.MascotProgressService;
import com.lorberia.thrive.domain.usecase.OnBoardingConfigService;
import com.lorberia.thrive.domain.usecase.OnBoardingTreeService;
import com.lorberia.thrive.domain.usecase.OnBoardingUserProgressService;
import com.lorberia.thrive.domain.usecase.ReminderService;
import com.lorberia.thrive.domain.usecase.ShopService;
import com.lorberia.thrive.domain.usecase.UserCourseService;
import com.lorberia.thrive.domain.usecase.UserGameItemService;
import com.lorberia.thrive.domain.usecase.UserGameProgressService;
import com.lorberia.thrive.domain.usecase.UserRewardService;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so get() is the call that yields a view model; its only state is
 * the provider references fixed once in the constructor.
 */
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * This and mPreferenceUtilsProvider supply fields declared in the base view model, set through
   * BaseViewModel_MembersInjector; the thirteen providers below supply fields declared on
   * HomeViewModel itself.
   */
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<UserCourseService> userCourseServiceProvider;

  private final Provider<ReminderService> reminderServiceProvider;

  private final Provider<LevelService> levelServiceProvider;

  private final Provider<UserGameProgressService> gameProgressServiceProvider;

  private final Provider<GoalService> goalServiceProvider;

  private final Provider<UserRewardService> userRewardServiceProvider;

  private final Provider<UserGameItemService> userGameItemsServiceProvider;

  private final Provider<OnBoardingConfigService> onBoardingConfigServiceProvider;

  private final Provider<OnBoardingUserProgressService> onBoardingUserProgressServiceProvider;

  private final Provider<OnBoardingTreeService> onBoardingTreeServiceProvider;

  private final Provider<MascotConfigService> mascotConfigServiceProvider;

  private final Provider<MascotProgressService> mascotProgressServiceProvider;

  private final Provider<ShopService> shopServiceProvider;

  /**
   * No provider is checked for null here; a null one is stored as is and only fails with a
   * NullPointerException when get() calls its get method.
   */
  public HomeViewModel_Factory(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<UserCourseService> userCourseServiceProvider,
      Provider<ReminderService> reminderServiceProvider,
      Provider<LevelService> levelServiceProvider,
      Provider<UserGameProgressService> gameProgressServiceProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<UserRewardService> userRewardServiceProvider,
      Provider<UserGameItemService> userGameItemsServiceProvider,
      Provider<OnBoardingConfigService> onBoardingConfigServiceProvider,
      Provider<OnBoardingUserProgressService> onBoardingUserProgressServiceProvider,
      Provider<OnBoardingTreeService> onBoardingTreeServiceProvider,
      Provider<MascotConfigService> mascotConfigServiceProvider,
      Provider<MascotProgressService> mascotProgressServiceProvider,
      Provider<ShopService> shopServiceProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.userCourseServiceProvider = userCourseServiceProvider;
    this.reminderServiceProvider = reminderServiceProvider;
    this.levelServiceProvider = levelServiceProvider;
    this.gameProgressServiceProvider = gameProgressServiceProvider;
    this.goalServiceProvider = goalServiceProvider;
    this.userRewardServiceProvider = userRewardServiceProvider;
    this.userGameItemsServiceProvider = userGameItemsServiceProvider;
    this.onBoardingConfigServiceProvider = onBoardingConfigServiceProvider;
    this.onBoardingUserProgressServiceProvider = onBoardingUserProgressServiceProvider;
    this.onBoardingTreeServiceProvider = onBoardingTreeServiceProvider;
    this.mascotConfigServiceProvider = mascotConfigServiceProvider;
    this.mascotProgressServiceProvider = mascotProgressServiceProvider;
    this.shopServiceProvider = shopServiceProvider;
  }

  @Override
  public HomeViewModel get() {
    // Construction comes before injection, so the HomeViewModel constructor runs while all fifteen
    // fields are still null; code in that constructor cannot use any of the services.
    HomeViewModel instance = newInstance();
    // Base-class fields are set before the subclass ones, and each provider's get runs in this
    // listed order, once per view model produced.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    // These are the same static setters that HomeViewModel_MembersInjector.injectMembers calls, so
    // this method does the same work without creating an injector object; a new dependency has to
    // be added in both places to keep them matching.
    HomeViewModel_MembersInjector.injectUserCourseService(instance, userCourseServiceProvider.get());
    HomeViewModel_MembersInjector.injectReminderService(instance, reminderServiceProvider.get());
    HomeViewModel_MembersInjector.injectLevelService(instance, levelServiceProvider.get());
    HomeViewModel_MembersInjector.injectGameProgressService(instance, gameProgressServiceProvider.get());
    HomeViewModel_MembersInjector.injectGoalService(instance, goalServiceProvider.get());
    HomeViewModel_MembersInjector.injectUserRewardService(instance, userRewardServiceProvider.get());
    HomeViewModel_MembersInjector.injectUserGameItemsService(instance, userGameItemsServiceProvider.get());
    HomeViewModel_MembersInjector.injectOnBoardingConfigService(instance, onBoardingConfigServiceProvider.get());
    HomeViewModel_MembersInjector.injectOnBoardingUserProgressService(instance, onBoardingUserProgressServiceProvider.get());
    HomeViewModel_MembersInjector.injectOnBoardingTreeService(instance, onBoardingTreeServiceProvider.get());
    HomeViewModel_MembersInjector.injectMascotConfigService(instance, mascotConfigServiceProvider.get());
    HomeViewModel_MembersInjector.injectMascotProgressService(instance, mascotProgressServiceProvider.get());
    // No returned value is checked, so a provider that yields null leaves that field null without
    // any error here.
    HomeViewModel_MembersInjector.injectShopService(instance, shopServiceProvider.get());
    return instance;
  }

  /**
   * The fifteen parameters are positional, but each has a distinct type, so passing them in the
   * wrong order fails to compile instead of wiring a service into the wrong field.
   */
  public static HomeViewModel_Factory create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<UserCourseService> userCourseServiceProvider,
      Provider<ReminderService> reminderServiceProvider,
      Provider<LevelService> levelServiceProvider,
      Provider<UserGameProgressService> gameProgressServiceProvider,
      Provider<GoalService> goalServiceProvider,
      Provider<UserRewardService> userRewardServiceProvider,
      Provider<UserGameItemService> userGameItemsServiceProvider,
      Provider<OnBoardingConfigService> onBoardingConfigServiceProvider,
      Provider<OnBoardingUserProgressService> onBoardingUserProgressServiceProvider,
      Provider<OnBoardingTreeService> onBoardingTreeServiceProvider,
      Provider<MascotConfigService> mascotConfigServiceProvider,
      Provider<MascotProgressService> mascotProgressServiceProvider,
      Provider<ShopService> shopServiceProvider) {
    return new HomeViewModel_Factory(mResourceProvider, mPreferenceUtilsProvider, userCourseServiceProvider, reminderServiceProvider, levelServiceProvider, gameProgressServiceProvider, goalServiceProvider, userRewardServiceProvider, userGameItemsServiceProvider, onBoardingConfigServiceProvider, onBoardingUserProgressServiceProvider, onBoardingTreeServiceProvider, mascotConfigServiceProvider, mascotProgressServiceProvider, shopServiceProvider);
  }

  /**
   * Returns the object with none of its fifteen fields set; get() relies on it and then injects
   * everything, so callers using it directly must inject the fields themselves.
   */
  public static HomeViewModel newInstance() {
    return new HomeViewModel();
  }
}
