/*
 * Sets the dependency fields of a HomeViewModel that already exists rather than creating one. An
 * instance built with fifteen providers fills every field in injectMembers, asking each provider
 * once per call. Thirteen public static setters, one per HomeViewModel field, each assign a single
 * value directly, and HomeViewModel_Factory reuses them after constructing its own instance. The
 * two base-class fields go through BaseViewModel_MembersInjector first, then the HomeViewModel
 * fields follow. Because the setters write fields directly, those fields must be visible from this
 * package, so they cannot be private.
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, whose contract is to fill fields on an object constructed
 * elsewhere; it holds only the provider references fixed at construction.
 */
public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  /**
   * Same provider set and order as in HomeViewModel_Factory; this and mPreferenceUtilsProvider
   * feed base-class fields, while the thirteen after them feed fields declared on HomeViewModel.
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
   * Providers are stored without null checks; a null provider is only noticed when injectMembers
   * calls get on it and throws a NullPointerException.
   */
  public HomeViewModel_MembersInjector(Provider<ResourceProvider> mResourceProvider,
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

  /**
   * Returns the interface type so callers depend only on MembersInjector; all fifteen parameter
   * types differ, so a misordered argument list fails to compile.
   */
  public static MembersInjector<HomeViewModel> create(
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
    return new HomeViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider, userCourseServiceProvider, reminderServiceProvider, levelServiceProvider, gameProgressServiceProvider, goalServiceProvider, userRewardServiceProvider, userGameItemsServiceProvider, onBoardingConfigServiceProvider, onBoardingUserProgressServiceProvider, onBoardingTreeServiceProvider, mascotConfigServiceProvider, mascotProgressServiceProvider, shopServiceProvider);
  }

  /**
   * Can be called again on the same instance: every provider is asked again and all fifteen fields
   * are overwritten, so a provider that hands out a new object each time replaces the service held
   * before.
   */
  @Override
  public void injectMembers(HomeViewModel instance) {
    // Base-class setters run first, then HomeViewModel's; each setter is a plain assignment, so
    // the order only decides the sequence in which providers are asked.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    // Unqualified calls resolve to the static setters declared below in this class.
    injectUserCourseService(instance, userCourseServiceProvider.get());
    injectReminderService(instance, reminderServiceProvider.get());
    injectLevelService(instance, levelServiceProvider.get());
    injectGameProgressService(instance, gameProgressServiceProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
    injectUserRewardService(instance, userRewardServiceProvider.get());
    injectUserGameItemsService(instance, userGameItemsServiceProvider.get());
    injectOnBoardingConfigService(instance, onBoardingConfigServiceProvider.get());
    injectOnBoardingUserProgressService(instance, onBoardingUserProgressServiceProvider.get());
    injectOnBoardingTreeService(instance, onBoardingTreeServiceProvider.get());
    injectMascotConfigService(instance, mascotConfigServiceProvider.get());
    injectMascotProgressService(instance, mascotProgressServiceProvider.get());
    // No value is checked; a provider that returns null leaves that field null without raising an
    // error.
    injectShopService(instance, shopServiceProvider.get());
  }

  /**
   * Each static setter is one assignment with no null check and no guard against overwriting an
   * earlier value; being public and static lets HomeViewModel_Factory set fields one at a time
   * without an injector instance.
   */
  public static void injectUserCourseService(HomeViewModel instance,
      UserCourseService userCourseService) {
    // Writes the field directly, so the field must stay non-private and HomeViewModel must stay in
    // this package for this class to compile.
    instance.userCourseService = userCourseService;
  }

  public static void injectReminderService(HomeViewModel instance,
      ReminderService reminderService) {
    instance.reminderService = reminderService;
  }

  public static void injectLevelService(HomeViewModel instance, LevelService levelService) {
    instance.levelService = levelService;
  }

  public static void injectGameProgressService(HomeViewModel instance,
      UserGameProgressService gameProgressService) {
    // The field is named gameProgressService while its type is UserGameProgressService; renaming
    // the field requires changing this assignment too.
    instance.gameProgressService = gameProgressService;
  }

  public static void injectGoalService(HomeViewModel instance, GoalService goalService) {
    instance.goalService = goalService;
  }

  public static void injectUserRewardService(HomeViewModel instance,
      UserRewardService userRewardService) {
    instance.userRewardService = userRewardService;
  }

  public static void injectUserGameItemsService(HomeViewModel instance,
      UserGameItemService userGameItemsService) {
    // Setter and field use userGameItemsService, plural, while the type is UserGameItemService;
    // the names here must match the field exactly as declared.
    instance.userGameItemsService = userGameItemsService;
  }

  public static void injectOnBoardingConfigService(HomeViewModel instance,
      OnBoardingConfigService onBoardingConfigService) {
    instance.onBoardingConfigService = onBoardingConfigService;
  }

  public static void injectOnBoardingUserProgressService(HomeViewModel instance,
      OnBoardingUserProgressService onBoardingUserProgressService) {
    instance.onBoardingUserProgressService = onBoardingUserProgressService;
  }

  public static void injectOnBoardingTreeService(HomeViewModel instance,
      OnBoardingTreeService onBoardingTreeService) {
    instance.onBoardingTreeService = onBoardingTreeService;
  }

  public static void injectMascotConfigService(HomeViewModel instance,
      MascotConfigService mascotConfigService) {
    instance.mascotConfigService = mascotConfigService;
  }

  public static void injectMascotProgressService(HomeViewModel instance,
      MascotProgressService mascotProgressService) {
    instance.mascotProgressService = mascotProgressService;
  }

  public static void injectShopService(HomeViewModel instance, ShopService shopService) {
    // Last of the setters; a new HomeViewModel service needs a setter here, a provider field plus
    // constructor and create parameters in both classes, and a call in both injectMembers and
    // HomeViewModel_Factory.get.
    instance.shopService = shopService;
  }
}
