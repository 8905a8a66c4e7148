/*
 * Builds the app's dependency graph on top of a CoreComponent and injects activities, fragments
 * and dialogs through per-screen subcomponents. A Builder must be given the CoreComponent. The
 * constructor then runs initialize, which assigns repository, service and view-model providers to
 * fields in dependency order. Each injectable class is keyed to a provider of a subcomponent
 * factory, and a DispatchingAndroidInjector over that map picks the factory by the runtime class
 * of the object being injected. The HomeActivity and ContentFlowActivity subcomponents extend the
 * map with their own fragment factories, and the injection methods fill fields from CoreComponent
 * getters and from the single AtomViewModelFactory this component holds.
 */
package com.lorberia.thrive.common.dagger;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.lorberia.thrive.common.BaseActivity_MembersInjector;
import com.lorberia.thrive.common.BaseDialogFragment_MembersInjector;
import com.lorberia.thrive.common.BaseFragment_MembersInjector;
import com.lorberia.thrive.common.VMBaseActivity_MembersInjector;
import com.lorberia.thrive.common.VMBaseFragment_MembersInjector;
import com.lorberia.thrive.common.dagger.builders.ContentFlowActivityFragmentBuilder_ProvideContentAudioFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.ContentFlowActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.ContentFlowActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideAccountDetailsFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideAccountFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideCalenderFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideDialogAddSuccess$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideDialogConfirmFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideDialogGameOnboarding$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideDialogRewardTree$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideDialogSaplingOnBoarding$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideEditNameFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideGameFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideHabitCoachConnectFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideHomeOnboardingFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideLetsDoThisFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.builders.HomeActivityFragmentBuilder_ProvideSaplingDetailsDialogFragment$atom_productionHappinessRelease;
import com.lorberia.thrive.common.dagger.core.CoreComponent;
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioFragment;
import com.lorberia.thrive.common.ui.content.fragment.ContentVMBaseFragment_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.data.repository.GameItemRepo;
import com.lorberia.thrive.data.repository.GameItemRepo_Factory;
import com.lorberia.thrive.data.repository.GoalRepo;
import com.lorberia.thrive.data.repository.GoalRepo_Factory;
import com.lorberia.thrive.data.repository.LevelRepo;
import com.lorberia.thrive.data.repository.LevelRepo_Factory;
import com.lorberia.thrive.data.repository.ReminderRepo;
import com.lorberia.thrive.data.repository.ReminderRepo_Factory;
import com.lorberia.thrive.data.repository.UserCourseRepo;
import com.lorberia.thrive.data.repository.UserCourseRepo_Factory;
import com.lorberia.thrive.data.repository.UserGameItemRepo;
import com.lorberia.thrive.data.repository.UserGameItemRepo_Factory;
import com.lorberia.thrive.data.repository.UserGameProgressRepo;
import com.lorberia.thrive.data.repository.UserGameProgressRepo_Factory;
import com.lorberia.thrive.data.repository.UserQueueObjectsRepo;
import com.lorberia.thrive.data.repository.UserQueueObjectsRepo_Factory;
import com.lorberia.thrive.data.repository.UserRewardRepo;
import com.lorberia.thrive.data.repository.UserRewardRepo_Factory;
import com.lorberia.thrive.data.repository.local.MascotConfigRepoImpl;
import com.lorberia.thrive.data.repository.local.MascotConfigRepoImpl_Factory;
import com.lorberia.thrive.data.repository.local.MascotProgressRepoImpl;
import com.lorberia.thrive.data.repository.local.MascotProgressRepoImpl_Factory;
import com.lorberia.thrive.data.repository.local.OnBoardingConfigRepoImpl;
import com.lorberia.thrive.data.repository.local.OnBoardingConfigRepoImpl_Factory;
import com.lorberia.thrive.data.repository.local.OnBoardingTreeRepoImpl;
import com.lorberia.thrive.data.repository.local.OnBoardingTreeRepoImpl_Factory;
import com.lorberia.thrive.data.repository.local.OnBoardingUserProgressRepoImpl;
import com.lorberia.thrive.data.repository.local.OnBoardingUserProgressRepoImpl_Factory;
import com.lorberia.thrive.domain.usecase.GoalService;
import com.lorberia.thrive.domain.usecase.GoalService_Factory;
import com.lorberia.thrive.domain.usecase.LevelService;
import com.lorberia.thrive.domain.usecase.LevelService_Factory;
import com.lorberia.thrive.domain.usecase.MascotConfigService;
import com.lorberia.thrive.domain.usecase.MascotConfigService_Factory;
import com.lorberia.thrive.domain.usecase.MascotProgressService;
import com.lorberia.thrive.domain.usecase.MascotProgressService_Factory;
import com.lorberia.thrive.domain.usecase.OnBoardingConfigService;
import com.lorberia.thrive.domain.usecase.OnBoardingConfigService_Factory;
import com.lorberia.thrive.domain.usecase.OnBoardingTreeService;
import com.lorberia.thrive.domain.usecase.OnBoardingTreeService_Factory;
import com.lorberia.thrive.domain.usecase.OnBoardingUserProgressService;
import com.lorberia.thrive.domain.usecase.OnBoardingUserProgressService_Factory;
import com.lorberia.thrive.domain.usecase.ReminderService;
import com.lorberia.thrive.domain.usecase.ReminderService_Factory;
import com.lorberia.thrive.domain.usecase.ShopService;
import com.lorberia.thrive.domain.usecase.ShopService_Factory;
import com.lorberia.thrive.domain.usecase.UserCourseService;
import com.lorberia.thrive.domain.usecase.UserCourseService_Factory;
import com.lorberia.thrive.domain.usecase.UserGameItemService;
import com.lorberia.thrive.domain.usecase.UserGameItemService_Factory;
import com.lorberia.thrive.domain.usecase.UserGameProgressService;
import com.lorberia.thrive.domain.usecase.UserGameProgressService_Factory;
import com.lorberia.thrive.domain.usecase.UserRewardService;
import com.lorberia.thrive.domain.usecase.UserRewardService_Factory;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.engine.data.repository.InteractionResponseRepository;
import com.lorberia.thrive.engine.data.repository.InteractionResponseRepository_Factory;
import com.lorberia.thrive.engine.domain.usecase.InteractionResponseService;
import com.lorberia.thrive.engine.domain.usecase.InteractionResponseService_Factory;
import com.lorberia.thrive.engine.presenter.DialogMeditationComplete;
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackActivity;
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackViewModel;
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackViewModel_Factory;
import com.lorberia.thrive.engine.presenter.feedabck.MeditationCompleteActivity;
import com.lorberia.thrive.helpers.FirebaseConfigManager;
import com.lorberia.thrive.media.MusicServiceConnection;
import com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel;
import com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel_Factory;
import com.lorberia.thrive.screens.content.ContentFlowActivity;
import com.lorberia.thrive.screens.content.ContentFlowViewModel;
import com.lorberia.thrive.screens.content.ContentFlowViewModel_Factory;
import com.lorberia.thrive.screens.home.DialogGameOnboarding;
import com.lorberia.thrive.screens.home.FragmentBuildHabit;
import com.lorberia.thrive.screens.home.FragmentHomeOnboarding;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.home.HomeActivity_MembersInjector;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.home.HomeViewModel_Factory;
import com.lorberia.thrive.screens.home.account.FragmentAccountDetails;
import com.lorberia.thrive.screens.home.account.FragmentAccountHome;
import com.lorberia.thrive.screens.home.account.FragmentEditName;
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewFragment;
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewFragment_MembersInjector;
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame;
import com.lorberia.thrive.screens.home.game.gamearea.SaplingDetailsDialogFragment;
import com.lorberia.thrive.screens.home.game.nursery.NurseryCarouselDialogFragment;
import com.lorberia.thrive.screens.home.game.shop.DialogAddSuccess;
import com.lorberia.thrive.screens.home.game.shop.DialogFragmentShop;
import com.lorberia.thrive.screens.home.game.shop.DialogQueueAddConfirm;
import com.lorberia.thrive.screens.home.game.shop.DialogSaplingOnBoarding;
import com.lorberia.thrive.screens.home.game.shop.ShopViewModel;
import com.lorberia.thrive.screens.home.game.shop.ShopViewModel_Factory;
import com.lorberia.thrive.screens.home.habitcoach.FragmentHabitCoachConnect;
import com.lorberia.thrive.screens.reward.fragment.DialogRewardTree;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Unchecked warnings are suppressed for the whole class because the injector maps and the
 * view-model map are filled through raw Provider casts, which turn each precisely typed factory
 * provider into the looser value type those maps declare.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
    /**
     * Kept as a field, not only handed to initialize, because the nested subcomponents read the
     * activity helper, resources, preferences and event manager from it through
     * DaggerAppComponent.this at injection time, long after construction.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final CoreComponent coreComponent;

    /**
     * This is one of five top-level factory providers. Each is keyed by its target class in every
     * injector map built here, including the larger maps of the HomeActivity and
     * ContentFlowActivity subcomponents, so any injector from this component can resolve these
     * five classes.
     */
    private Provider<ActivityBuilder_BindHomeActivity$atom_productionHappinessRelease.HomeActivitySubcomponent.Factory>
            homeActivitySubcomponentFactoryProvider;

    /**
     * Resolves FeedbackActivity. The subcomponent it creates declares no fragment factories and
     * reuses the component-level map for its own object injector.
     */
    private Provider<ActivityBuilder_BindFeedbackActivity$atom_productionHappinessRelease.FeedbackActivitySubcomponent.Factory>
            feedbackActivitySubcomponentFactoryProvider;

    /**
     * Resolves MeditationCompleteActivity. Like the feedback subcomponent, the one it creates
     * installs an injector that knows only the five top-level keys.
     */
    private Provider<ActivityBuilder_BindMeditationCompleteActivity$atom_productionHappinessRelease.MeditationCompleteActivitySubcomponent.Factory>
            meditationCompleteActivitySubcomponentFactoryProvider;

    /**
     * Keyed by DialogMeditationComplete, which is injected with the base-dialog fields rather than
     * as an activity. It still sits in the top-level map beside the activities, so every injector
     * built in this component can resolve it.
     */
    private Provider<ActivityBuilder_BindMeditationCompleteDialog$atom_productionHappinessRelease.DialogMeditationCompleteSubcomponent.Factory>
            dialogMeditationCompleteSubcomponentFactoryProvider;

    /**
     * Its factory creates a subcomponent that adds three fragment entries to the top-level five
     * when it builds its own injector map.
     */
    private Provider<ActivityBuilder_BindContentFlowActivity$atom_productionHappinessRelease.ContentFlowActivitySubcomponent.Factory>
            contentFlowActivitySubcomponentFactoryProvider;

    /**
     * Delegates on every get() to CoreComponent.getResourceProvider and caches nothing here, so
     * callers get whatever that getter returns each time.
     */
    private Provider<ResourceProvider> getResourceProvider;

    /**
     * Backs the onboarding, mascot and view-model factories that take a SharedPrefManager. It is
     * not wrapped in DoubleCheck, so each get() asks CoreComponent again.
     */
    private Provider<SharedPrefManager> getPreferenceUtilsProvider;

    /**
     * Wrapped in DoubleCheck in initialize, so one GoalRepo is built lazily on the first get() and
     * shared by every GoalService that the unscoped service factory creates.
     */
    private Provider<GoalRepo> goalRepoProvider;

    /**
     * Unscoped: each get(), for example each HomeViewModel construction, yields a new GoalService
     * over the shared GoalRepo.
     */
    private Provider<GoalService> goalServiceProvider;

    /**
     * A single memoized repository shared by the course services handed to both HomeViewModel and
     * FeedbackViewModel.
     */
    private Provider<UserCourseRepo> userCourseRepoProvider;

    /**
     * Builds a new UserCourseService on each get(). The HomeViewModel and FeedbackViewModel
     * factories both receive this same provider object.
     */
    private Provider<UserCourseService> userCourseServiceProvider;

    /**
     * Memoized like the other repositories whose factories take no arguments: the first get()
     * constructs it and later calls return that same object.
     */
    private Provider<ReminderRepo> reminderRepoProvider;

    /**
     * Injected into both HomeViewModel and FeedbackViewModel. Because it is unscoped, each view
     * model gets its own service, but all of them sit over the one ReminderRepo.
     */
    private Provider<ReminderService> reminderServiceProvider;

    /**
     * One LevelRepo per component, created on first use and shared by every LevelService built
     * later.
     */
    private Provider<LevelRepo> levelRepoProvider;

    /**
     * Consumed only by the HomeViewModel factory, which gets a fresh LevelService each time it
     * builds a view model.
     */
    private Provider<LevelService> levelServiceProvider;

    /**
     * Memoized per component. Only UserRewardService takes it.
     */
    private Provider<UserRewardRepo> userRewardRepoProvider;

    /**
     * Unscoped reward service. It reaches HomeViewModel only through this provider.
     */
    private Provider<UserRewardService> userRewardServiceProvider;

    /**
     * Shared by two consumers: UserGameProgressService and ShopService both take this memoized
     * provider, so they work on the same repository object.
     */
    private Provider<UserGameProgressRepo> userGameProgressRepoProvider;

    /**
     * Unscoped. HomeViewModel receives a new progress service per construction, all backed by the
     * shared repository.
     */
    private Provider<UserGameProgressService> userGameProgressServiceProvider;

    /**
     * Also shared: UserGameItemService and ShopService both receive this memoized provider, so
     * items seen by one are held in the same repository object as the other's.
     */
    private Provider<UserGameItemRepo> userGameItemRepoProvider;

    /**
     * Unscoped game-item service passed to HomeViewModel.
     */
    private Provider<UserGameItemService> userGameItemServiceProvider;

    /**
     * Only ShopService takes it. It is memoized, so every ShopService sees the same GameItemRepo.
     */
    private Provider<GameItemRepo> gameItemRepoProvider;

    /**
     * Not memoized here. Each get() goes back through AppModule_ProvideGsonFactory, which holds
     * the module created in Builder.build, and no DoubleCheck caches the result.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Memoized queue repository, consumed only by ShopService.
     */
    private Provider<UserQueueObjectsRepo> userQueueObjectsRepoProvider;

    /**
     * An unscoped service built from four memoized repositories plus Gson. The HomeViewModel and
     * ShopViewModel factories both hold this provider, so each view model gets its own
     * ShopService.
     */
    private Provider<ShopService> shopServiceProvider;

    /**
     * Memoized and built from the resource provider. The single instance receives the
     * ResourceProvider obtained on its first creation.
     */
    private Provider<OnBoardingConfigRepoImpl> onBoardingConfigRepoImplProvider;

    /**
     * Unscoped onboarding config service over the shared config repository.
     */
    private Provider<OnBoardingConfigService> onBoardingConfigServiceProvider;

    /**
     * Memoized and built from the preferences provider, so one repository instance serves every
     * onboarding progress service.
     */
    private Provider<OnBoardingUserProgressRepoImpl> onBoardingUserProgressRepoImplProvider;

    /**
     * Unscoped. Its only consumer is the HomeViewModel factory.
     */
    private Provider<OnBoardingUserProgressService> onBoardingUserProgressServiceProvider;

    /**
     * Unscoped: each get() builds a new HomeViewModel with fresh service objects. The view-model
     * map exposes this provider unchanged.
     */
    private Provider<HomeViewModel> homeViewModelProvider;

    /**
     * Each get() builds a ShopViewModel with a new ShopService, resources and preferences.
     */
    private Provider<ShopViewModel> shopViewModelProvider;

    /**
     * Memoized interaction repository. It reaches FeedbackViewModel only through its service.
     */
    private Provider<InteractionResponseRepository> interactionResponseRepositoryProvider;

    /**
     * Unscoped service over the shared interaction repository.
     */
    private Provider<InteractionResponseService> interactionResponseServiceProvider;

    /**
     * Used only by the FeedbackViewModel factory. The activity and calendar injection methods call
     * CoreComponent.getEventManager directly instead of going through this provider.
     */
    private Provider<IEventManager> getEventManagerProvider;

    /**
     * Each get() builds a FeedbackViewModel from six providers, two of which it shares with
     * HomeViewModel.
     */
    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    /**
     * Used only by the ContentAudioFragmentViewModel factory. It delegates to CoreComponent on
     * every get().
     */
    private Provider<MusicServiceConnection> getMusicServiceConnectionProvider;

    /**
     * Builds the audio fragment's view model from the music connection, resources and preferences.
     */
    private Provider<ContentAudioFragmentViewModel> contentAudioFragmentViewModelProvider;

    /**
     * The view model with the fewest dependencies here: only resources and preferences.
     */
    private Provider<ContentFlowViewModel> contentFlowViewModelProvider;

    /**
     * Maps each view-model class to its provider. The five classes put in initialize are the only
     * ones this map offers to AtomViewModelFactory.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderMap;

    /**
     * Memoized, so every activity, fragment and dialog injected by this component receives the
     * same AtomViewModelFactory instance, along with the view-model map it was built with.
     */
    private Provider<AtomViewModelFactory> atomViewModelFactoryProvider;

    /**
     * Memoized onboarding tree repository, built from the preferences provider.
     */
    private Provider<OnBoardingTreeRepoImpl> onBoardingTreeRepoImplProvider;

    /**
     * Unscoped tree service passed to HomeViewModel.
     */
    private Provider<OnBoardingTreeService> onBoardingTreeServiceProvider;

    /**
     * Not wrapped in DoubleCheck, unlike most repositories here, so each MascotConfigService is
     * built with a newly created repository.
     */
    private Provider<MascotConfigRepoImpl> mascotConfigRepoImplProvider;

    /**
     * Unscoped. Every get() pairs a new service with a new config repository.
     */
    private Provider<MascotConfigService> mascotConfigServiceProvider;

    /**
     * Built from both resources and preferences. It is not memoized, so each MascotProgressService
     * gets its own repository instance.
     */
    private Provider<MascotProgressRepoImpl> mascotProgressRepoImplProvider;

    /**
     * Unscoped mascot progress service, consumed by the HomeViewModel factory.
     */
    private Provider<MascotProgressService> mascotProgressServiceProvider;

    /**
     * Private, so the only way in is builder(). The CoreComponent is stored before initialize runs
     * because the subcomponents later read it through this field.
     */
    private DaggerAppComponent(AppModule appModuleParam, CoreComponent coreComponentParam) {
        this.coreComponent = coreComponentParam;
        // Must complete before any injector is handed out, because subcomponent factories and
        // injection methods read the provider fields it assigns and would otherwise meet nulls.
        initialize(appModuleParam, coreComponentParam);
    }

    /**
     * Entry point. Callers set the CoreComponent on the returned Builder and then call build,
     * which fails if that step was skipped.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Builds a fresh immutable map on each call, holding the five top-level classes and their
     * factory providers. ImmutableMap.of rejects a repeated key, so registering the same class
     * twice fails every time this method runs.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactoryMap() {
        // The double raw casts are needed because a provider of a specific subcomponent factory
        // type cannot be converted directly to Provider<AndroidInjector.Factory<?>>; going through
        // the raw type drops the generic check.
        return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(
            HomeActivity.class, ((Provider) (Provider) homeActivitySubcomponentFactoryProvider),
            FeedbackActivity.class,
                ((Provider) (Provider) feedbackActivitySubcomponentFactoryProvider),
            MeditationCompleteActivity.class,
                ((Provider)
                    (Provider) meditationCompleteActivitySubcomponentFactoryProvider),
            DialogMeditationComplete.class,
                ((Provider)
                    (Provider) dialogMeditationCompleteSubcomponentFactoryProvider),
            ContentFlowActivity.class,
                ((Provider)
                    (Provider) contentFlowActivitySubcomponentFactoryProvider));
    }

    /**
     * Wraps the map in a DispatchingAndroidInjector. At inject time it looks up the object's
     * runtime class, gets that class's factory from the provider, creates a subcomponent and calls
     * its inject. The second map, keyed by class name, is empty, so only class keys are consulted.
     */
    private DispatchingAndroidInjector<Activity> activityInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(
                androidInjectorFactoryMap(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Assigns every provider field in dependency order. Each Factory.create call stores the
     * provider objects it is given, so a field must be set before any factory that takes it;
     * otherwise that factory would hold null and fail on its first get(). Only providers are built
     * here, and repositories, services and view models are constructed lazily when get() is
     * called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
            final AppModule appModuleParam, final CoreComponent coreComponentParam) {
        // Each anonymous provider returns a new factory object per get(). The factory has no
        // fields beyond its outer-instance reference, so creating one per lookup costs only an
        // allocation.
        this.homeActivitySubcomponentFactoryProvider =
                new Provider<ActivityBuilder_BindHomeActivity$atom_productionHappinessRelease.HomeActivitySubcomponent.Factory>() {
                    @Override
                    public ActivityBuilder_BindHomeActivity$atom_productionHappinessRelease.HomeActivitySubcomponent.Factory get() {
                        return new HomeActivitySubcomponentFactory();
                    }
                };
        // Same pattern for FeedbackActivity: a new factory per lookup, whose subcomponents reach
        // this component's singletons through the outer instance.
        this.feedbackActivitySubcomponentFactoryProvider =
                new Provider<
                        ActivityBuilder_BindFeedbackActivity$atom_productionHappinessRelease.FeedbackActivitySubcomponent.Factory>() {
                    @Override
                    public ActivityBuilder_BindFeedbackActivity$atom_productionHappinessRelease.FeedbackActivitySubcomponent.Factory
                    get() {
                        return new FeedbackActivitySubcomponentFactory();
                    }
                };
        // Provider for MeditationCompleteActivity's factory. Nothing is cached, and a new factory
        // is returned on each get().
        this.meditationCompleteActivitySubcomponentFactoryProvider =
                new Provider<
                        ActivityBuilder_BindMeditationCompleteActivity$atom_productionHappinessRelease.MeditationCompleteActivitySubcomponent.Factory>() {
                    @Override
                    public
                    ActivityBuilder_BindMeditationCompleteActivity$atom_productionHappinessRelease.MeditationCompleteActivitySubcomponent.Factory
                    get() {
                        return new MeditationCompleteActivitySubcomponentFactory();
                    }
                };
        // Supplies the factory for DialogMeditationComplete. That class is keyed at the top level,
        // so the same factory serves it from any activity's injector.
        this.dialogMeditationCompleteSubcomponentFactoryProvider =
                new Provider<
                        ActivityBuilder_BindMeditationCompleteDialog$atom_productionHappinessRelease.DialogMeditationCompleteSubcomponent.Factory>() {
                    @Override
                    public
                    ActivityBuilder_BindMeditationCompleteDialog$atom_productionHappinessRelease.DialogMeditationCompleteSubcomponent.Factory
                    get() {
                        return new DialogMeditationCompleteSubcomponentFactory();
                    }
                };
        // ContentFlowActivity's factory, like HomeActivity's, builds a subcomponent that runs its
        // own initialize for fragment providers on every create.
        this.contentFlowActivitySubcomponentFactoryProvider =
                new Provider<ActivityBuilder_BindContentFlowActivity$atom_productionHappinessRelease.ContentFlowActivitySubcomponent.Factory>() {
                    @Override
                    public ActivityBuilder_BindContentFlowActivity$atom_productionHappinessRelease.ContentFlowActivitySubcomponent.Factory
                    get() {
                        return new ContentFlowActivitySubcomponentFactory();
                    }
                };
        // The two CoreComponent-backed providers are assigned before the repositories because the
        // onboarding, mascot and view-model factories below capture them as arguments.
        this.getResourceProvider = new CoreComponentResourceProviderProvider(coreComponentParam);
        this.getPreferenceUtilsProvider = new CoreComponentPreferenceUtilsProvider(coreComponentParam);
        // Repositories with no-argument factories are wrapped in DoubleCheck so each exists once
        // per component, while the services built over them stay unscoped and are rebuilt on each
        // get().
        this.userCourseRepoProvider = DoubleCheck.provider(UserCourseRepo_Factory.create());
        this.userCourseServiceProvider = UserCourseService_Factory.create(userCourseRepoProvider);
        this.reminderRepoProvider = DoubleCheck.provider(ReminderRepo_Factory.create());
        this.reminderServiceProvider = ReminderService_Factory.create(reminderRepoProvider);
        this.levelRepoProvider = DoubleCheck.provider(LevelRepo_Factory.create());
        this.levelServiceProvider = LevelService_Factory.create(levelRepoProvider);
        this.userGameProgressRepoProvider = DoubleCheck.provider(UserGameProgressRepo_Factory.create());
        // The progress repository assigned just above is captured here and again later by
        // ShopService, so both consumers share one instance.
        this.userGameProgressServiceProvider =
                UserGameProgressService_Factory.create(userGameProgressRepoProvider);
        this.goalRepoProvider = DoubleCheck.provider(GoalRepo_Factory.create());
        this.goalServiceProvider = GoalService_Factory.create(goalRepoProvider);
        this.userRewardRepoProvider = DoubleCheck.provider(UserRewardRepo_Factory.create());
        this.userRewardServiceProvider = UserRewardService_Factory.create(userRewardRepoProvider);
        this.userGameItemRepoProvider = DoubleCheck.provider(UserGameItemRepo_Factory.create());
        this.userGameItemServiceProvider = UserGameItemService_Factory.create(userGameItemRepoProvider);
        // The config repository is memoized, and its factory takes the resource provider assigned
        // at the top of this block.
        this.onBoardingConfigRepoImplProvider =
                DoubleCheck.provider(OnBoardingConfigRepoImpl_Factory.create(getResourceProvider));
        this.onBoardingConfigServiceProvider =
                OnBoardingConfigService_Factory.create(onBoardingConfigRepoImplProvider);
        // The progress repository captures the preferences provider and is memoized, so all
        // onboarding progress services share one instance.
        this.onBoardingUserProgressRepoImplProvider =
                DoubleCheck.provider(OnBoardingUserProgressRepoImpl_Factory.create(getPreferenceUtilsProvider));
        this.onBoardingUserProgressServiceProvider =
                OnBoardingUserProgressService_Factory.create(onBoardingUserProgressRepoImplProvider);
        // The tree repository is also built from preferences and memoized, mirroring the
        // onboarding progress repository above.
        this.onBoardingTreeRepoImplProvider =
                DoubleCheck.provider(OnBoardingTreeRepoImpl_Factory.create(getPreferenceUtilsProvider));
        this.onBoardingTreeServiceProvider =
                OnBoardingTreeService_Factory.create(onBoardingTreeRepoImplProvider);
        // The mascot repositories go to their services without DoubleCheck, so each new service
        // comes with a new repository.
        this.mascotConfigRepoImplProvider = MascotConfigRepoImpl_Factory.create(getResourceProvider);
        this.mascotConfigServiceProvider = MascotConfigService_Factory.create(mascotConfigRepoImplProvider);
        // Takes two providers in positional order, resources first and then preferences. Swapping
        // them would not compile only if their types differ, which they do here.
        this.mascotProgressRepoImplProvider =
                MascotProgressRepoImpl_Factory.create(getResourceProvider, getPreferenceUtilsProvider);
        this.mascotProgressServiceProvider =
                MascotProgressService_Factory.create(mascotProgressRepoImplProvider);
        // The shop's own repositories are set before shopServiceProvider. That provider also
        // captures userGameItemRepoProvider and userGameProgressRepoProvider, which were assigned
        // earlier for their own services.
        this.gameItemRepoProvider = DoubleCheck.provider(GameItemRepo_Factory.create());
        this.userQueueObjectsRepoProvider = DoubleCheck.provider(UserQueueObjectsRepo_Factory.create());
        // The module passed in is the one Builder.build creates. The factory calls the module's
        // Gson method on each get(), with no caching at this level.
        this.provideGsonProvider = AppModule_ProvideGsonFactory.create(appModuleParam);
        // Five providers are passed in the order ShopService_Factory.create declares. Four are
        // memoized repositories, so every ShopService built from this provider shares them.
        this.shopServiceProvider =
                ShopService_Factory.create(
                        gameItemRepoProvider,
                        userGameItemRepoProvider,
                        userQueueObjectsRepoProvider,
                        userGameProgressRepoProvider,
                        provideGsonProvider);
        // HomeViewModel takes fifteen providers in positional order: resources, preferences and
        // thirteen services ending with ShopService. Every service provider is unscoped, so each
        // new HomeViewModel gets its own service objects, while the repositories wrapped in
        // DoubleCheck are shared.
        this.homeViewModelProvider =
                HomeViewModel_Factory.create(
                        getResourceProvider,
                        getPreferenceUtilsProvider,
                        userCourseServiceProvider,
                        reminderServiceProvider,
                        levelServiceProvider,
                        userGameProgressServiceProvider,
                        goalServiceProvider,
                        userRewardServiceProvider,
                        userGameItemServiceProvider,
                        onBoardingConfigServiceProvider,
                        onBoardingUserProgressServiceProvider,
                        onBoardingTreeServiceProvider,
                        mascotConfigServiceProvider,
                        mascotProgressServiceProvider,
                        shopServiceProvider);
        // ShopViewModel reuses the same unscoped ShopService provider as HomeViewModel, so the two
        // view models hold distinct services over shared repositories.
        this.shopViewModelProvider =
                ShopViewModel_Factory.create(
                        shopServiceProvider, getResourceProvider, getPreferenceUtilsProvider);
        // The interaction repository is memoized and its factory takes no arguments. It is placed
        // here because its only consumer is FeedbackViewModel's service.
        this.interactionResponseRepositoryProvider =
                DoubleCheck.provider(InteractionResponseRepository_Factory.create());
        this.interactionResponseServiceProvider =
                InteractionResponseService_Factory.create(interactionResponseRepositoryProvider);
        // Assigned just before FeedbackViewModel, its only consumer in this method. Moving it
        // below that factory would leave a null captured.
        this.getEventManagerProvider = new CoreComponentEventManagerProvider(coreComponentParam);
        // Six providers in declared order. The course and reminder services are the same unscoped
        // providers HomeViewModel receives.
        this.feedbackViewModelProvider =
                FeedbackViewModel_Factory.create(
                        getResourceProvider,
                        getPreferenceUtilsProvider,
                        interactionResponseServiceProvider,
                        getEventManagerProvider,
                        userCourseServiceProvider,
                        reminderServiceProvider);
        // Set right before the audio view-model factory, which is the only one that takes a
        // MusicServiceConnection.
        this.getMusicServiceConnectionProvider =
                new CoreComponentMusicServiceConnectionProvider(coreComponentParam);
        // The music connection comes first, followed by resources and preferences, in the order
        // the factory's create method declares.
        this.contentAudioFragmentViewModelProvider =
                ContentAudioFragmentViewModel_Factory.create(
                        getMusicServiceConnectionProvider,
                        getResourceProvider,
                        getPreferenceUtilsProvider);
        this.contentFlowViewModelProvider =
                ContentFlowViewModel_Factory.create(getResourceProvider, getPreferenceUtilsProvider);
        // builder(5) sizes the map for exactly the five puts that follow. MapProviderFactory hands
        // out a map from class to the stored provider rather than to built view models, so a view
        // model is created only when its provider is called. The raw double casts widen each
        // specific provider to Provider<ViewModel>.
        this.viewModelProviderMap =
                MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5)
                        .put(HomeViewModel.class, ((Provider) (Provider) homeViewModelProvider))
                        .put(ShopViewModel.class, ((Provider) (Provider) shopViewModelProvider))
                        .put(FeedbackViewModel.class, ((Provider) (Provider) feedbackViewModelProvider))
                        .put(
                                ContentAudioFragmentViewModel.class,
                                ((Provider) (Provider) contentAudioFragmentViewModelProvider))
                        .put(ContentFlowViewModel.class, ((Provider) (Provider) contentFlowViewModelProvider))
                        .build();
        // Memoized and assigned last because it depends on the finished map. Every injection
        // method reads this single field, so all screens share one factory.
        this.atomViewModelFactoryProvider =
                DoubleCheck.provider(AtomViewModelFactory_Factory.create(viewModelProviderMap));
    }

    /**
     * Returns a new ModuleActivityInjector on each call, each wrapping a freshly built dispatching
     * injector and map. The factories reached through it read the same provider fields, so
     * repeated calls still share this component's singletons.
     */
    @Override
    public ModuleActivityInjector getModuleInjector() {
        return new ModuleActivityInjector(activityInjector());
    }

    /**
     * Collects the single required CoreComponent. AppModule needs no arguments and is created
     * inside build.
     */
    private static final class Builder implements AppComponent.Builder {
        private CoreComponent coreComponent;

        @Override
        public Builder coreComponent(CoreComponent coreComponentParam) {
            // checkNotNull throws NullPointerException immediately for a null argument, so a null
            // CoreComponent never reaches build.
            this.coreComponent = checkNotNull(coreComponentParam);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if coreComponent was never set. For example,
            // builder().build() without a prior coreComponent call fails here.
            checkBuilderRequirement(coreComponent, CoreComponent.class);
            // Each build returns a distinct component with its own memoized repositories and
            // view-model factory. Two built components share only what CoreComponent itself
            // returns.
            return new DaggerAppComponent(new AppModule(), coreComponent);
        }
    }

    /**
     * Rejects a null activity with checkNotNull. Otherwise each create builds a new subcomponent,
     * whose constructor immediately sets up its sixteen fragment factory providers.
     */
    private final class HomeActivitySubcomponentFactory
            implements ActivityBuilder_BindHomeActivity$atom_productionHappinessRelease.HomeActivitySubcomponent.Factory {
        @Override
        public ActivityBuilder_BindHomeActivity$atom_productionHappinessRelease.HomeActivitySubcomponent create(
                HomeActivity instance) {
            checkNotNull(instance);
            return new HomeActivitySubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for one HomeActivity instance. It owns sixteen fragment and dialog factory
     * providers and hands them, together with the five top-level entries, to the dispatching
     * injector it installs into the activity.
     */
    private final class HomeActivitySubcomponentImpl
            implements ActivityBuilder_BindHomeActivity$atom_productionHappinessRelease.HomeActivitySubcomponent {
        /**
         * Calendar fragment factory provider. Its subcomponent is the only one under HomeActivity
         * that also injects an event manager.
         */
        private Provider<HomeActivityFragmentBuilder_ProvideCalenderFragment$atom_productionHappinessRelease.CalendarDailyViewFragmentSubcomponent.Factory>
                calendarDailyViewFragmentSubcomponentFactoryProvider;

        /**
         * Game fragment factory provider. Its subcomponent sets only the four base-fragment
         * fields.
         */
        private Provider<HomeActivityFragmentBuilder_ProvideGameFragment$atom_productionHappinessRelease.FragmentGameSubcomponent.Factory>
                fragmentGameSubcomponentFactoryProvider;

        /**
         * Account home factory provider. Its subcomponent sets the view-model factory twice,
         * through both the base fragment and the VM base fragment injectors.
         */
        private Provider<HomeActivityFragmentBuilder_ProvideAccountFragment$atom_productionHappinessRelease.FragmentAccountHomeSubcomponent.Factory>
                fragmentAccountHomeSubcomponentFactoryProvider;

        private Provider<HomeActivityFragmentBuilder_ProvideAccountDetailsFragment$atom_productionHappinessRelease.FragmentAccountDetailsSubcomponent.Factory>
                fragmentAccountDetailsSubcomponentFactoryProvider;

        private Provider<HomeActivityFragmentBuilder_ProvideEditNameFragment$atom_productionHappinessRelease.FragmentEditNameSubcomponent.Factory>
                fragmentEditNameSubcomponentFactoryProvider;

        private Provider<HomeActivityFragmentBuilder_ProvideHabitCoachConnectFragment$atom_productionHappinessRelease.FragmentHabitCoachConnectSubcomponent.Factory>
                fragmentHabitCoachConnectSubcomponentFactoryProvider;

        /**
         * DialogFragmentShop also has a factory under ContentFlowActivity. Which one runs depends
         * on whose injector handles the dialog, although both inject the same fields.
         */
        private Provider<HomeActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease.DialogFragmentShopSubcomponent.Factory>
                dialogFragmentShopSubcomponentFactoryProvider;

        /**
         * The map key DialogQueueAddConfirm, not the builder type's name, is what selects this
         * factory at injection time.
         */
        private Provider<HomeActivityFragmentBuilder_ProvideDialogConfirmFragment$atom_productionHappinessRelease.DialogQueueAddConfirmSubcomponent.Factory>
                dialogQueueAddConfirmSubcomponentFactoryProvider;

        private Provider<HomeActivityFragmentBuilder_ProvideDialogAddSuccess$atom_productionHappinessRelease.DialogAddSuccessSubcomponent.Factory>
                dialogAddSuccessSubcomponentFactoryProvider;

        private Provider<HomeActivityFragmentBuilder_ProvideHomeOnboardingFragment$atom_productionHappinessRelease.FragmentHomeOnboardingSubcomponent.Factory>
                fragmentHomeOnboardingSubcomponentFactoryProvider;

        /**
         * Keyed by FragmentBuildHabit in the map, which is what the dispatching injector matches,
         * whatever the builder type is called.
         */
        private Provider<HomeActivityFragmentBuilder_ProvideLetsDoThisFragment$atom_productionHappinessRelease.FragmentBuildHabitSubcomponent.Factory>
                fragmentBuildHabitSubcomponentFactoryProvider;

        private Provider<HomeActivityFragmentBuilder_ProvideDialogGameOnboarding$atom_productionHappinessRelease.DialogGameOnboardingSubcomponent.Factory>
                dialogGameOnboardingSubcomponentFactoryProvider;

        /**
         * NurseryCarouselDialogFragment is also registered by ContentFlowActivity's subcomponent,
         * with a separate factory class there.
         */
        private Provider<HomeActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease.NurseryCarouselDialogFragmentSubcomponent.Factory>
                nurseryCarouselDialogFragmentSubcomponentFactoryProvider;

        private Provider<HomeActivityFragmentBuilder_ProvideDialogRewardTree$atom_productionHappinessRelease.DialogRewardTreeSubcomponent.Factory>
                dialogRewardTreeSubcomponentFactoryProvider;

        private Provider<HomeActivityFragmentBuilder_ProvideSaplingDetailsDialogFragment$atom_productionHappinessRelease.SaplingDetailsDialogFragmentSubcomponent.Factory>
                saplingDetailsDialogFragmentSubcomponentFactoryProvider;

        private Provider<HomeActivityFragmentBuilder_ProvideDialogSaplingOnBoarding$atom_productionHappinessRelease.DialogSaplingOnBoardingSubcomponent.Factory>
                dialogSaplingOnBoardingSubcomponentFactoryProvider;

        /**
         * The activity is passed on but not kept. initialize only creates providers and does not
         * touch it.
         */
        private HomeActivitySubcomponentImpl(HomeActivity activity) {
            initialize(activity);
        }

        /**
         * Built anew on each call with 21 entries: the five top-level ones from the enclosing
         * component, then the sixteen fragment entries owned here. builderWithExpectedSize(21)
         * only presizes, but build throws IllegalArgumentException if any class is put twice, so a
         * fragment class cannot also be a top-level key.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactoryMap() {
            return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(21)
                    .put(
                            HomeActivity.class,
                            ((Provider) (Provider) homeActivitySubcomponentFactoryProvider))
                    .put(
                            FeedbackActivity.class,
                            ((Provider) (Provider) feedbackActivitySubcomponentFactoryProvider))
                    .put(
                            MeditationCompleteActivity.class,
                            ((Provider) (Provider) meditationCompleteActivitySubcomponentFactoryProvider))
                    .put(
                            DialogMeditationComplete.class,
                            ((Provider) (Provider) dialogMeditationCompleteSubcomponentFactoryProvider))
                    .put(
                            ContentFlowActivity.class,
                            ((Provider) (Provider) contentFlowActivitySubcomponentFactoryProvider))
                    .put(CalendarDailyViewFragment.class, ((Provider) (Provider) calendarDailyViewFragmentSubcomponentFactoryProvider))
                    .put(FragmentGame.class, ((Provider) (Provider) fragmentGameSubcomponentFactoryProvider))
                    .put(FragmentAccountHome.class, ((Provider) (Provider) fragmentAccountHomeSubcomponentFactoryProvider))
                    .put(FragmentAccountDetails.class, ((Provider) (Provider) fragmentAccountDetailsSubcomponentFactoryProvider))
                    .put(FragmentEditName.class, ((Provider) (Provider) fragmentEditNameSubcomponentFactoryProvider))
                    .put(FragmentHabitCoachConnect.class, ((Provider) (Provider) fragmentHabitCoachConnectSubcomponentFactoryProvider))
                    .put(DialogFragmentShop.class, ((Provider) (Provider) dialogFragmentShopSubcomponentFactoryProvider))
                    .put(DialogQueueAddConfirm.class, ((Provider) (Provider) dialogQueueAddConfirmSubcomponentFactoryProvider))
                    .put(DialogAddSuccess.class, ((Provider) (Provider) dialogAddSuccessSubcomponentFactoryProvider))
                    .put(FragmentHomeOnboarding.class, ((Provider) (Provider) fragmentHomeOnboardingSubcomponentFactoryProvider))
                    .put(FragmentBuildHabit.class, ((Provider) (Provider) fragmentBuildHabitSubcomponentFactoryProvider))
                    .put(DialogGameOnboarding.class, ((Provider) (Provider) dialogGameOnboardingSubcomponentFactoryProvider))
                    .put(NurseryCarouselDialogFragment.class, ((Provider) (Provider) nurseryCarouselDialogFragmentSubcomponentFactoryProvider))
                    .put(DialogRewardTree.class, ((Provider) (Provider) dialogRewardTreeSubcomponentFactoryProvider))
                    .put(SaplingDetailsDialogFragment.class, ((Provider) (Provider) saplingDetailsDialogFragmentSubcomponentFactoryProvider))
                    .put(DialogSaplingOnBoarding.class, ((Provider) (Provider) dialogSaplingOnBoardingSubcomponentFactoryProvider))
                    .build();
        }

        /**
         * Typed for Object so one injector covers both fragments and dialogs. A new one is built
         * each time injectHomeActivity runs.
         */
        private DispatchingAndroidInjector<Object> objectInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    androidInjectorFactoryMap(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * Sets all sixteen fragment providers. Each returns a new factory per get(), and those
         * factories reach the enclosing component's singletons through the outer instance.
         */
        private void initialize(final HomeActivity activity) {
            this.calendarDailyViewFragmentSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideCalenderFragment$atom_productionHappinessRelease
                                    .CalendarDailyViewFragmentSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideCalenderFragment$atom_productionHappinessRelease
                        .CalendarDailyViewFragmentSubcomponent.Factory
                        get() {
                            return new CalendarDailyViewFragmentSubcomponentFactory();
                        }
                    };
            this.fragmentGameSubcomponentFactoryProvider =
                    new Provider<HomeActivityFragmentBuilder_ProvideGameFragment$atom_productionHappinessRelease.FragmentGameSubcomponent.Factory>() {
                        @Override
                        public HomeActivityFragmentBuilder_ProvideGameFragment$atom_productionHappinessRelease.FragmentGameSubcomponent
                                .Factory
                        get() {
                            return new FragmentGameSubcomponentFactory();
                        }
                    };
            this.fragmentAccountHomeSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideAccountFragment$atom_productionHappinessRelease
                                    .FragmentAccountHomeSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideAccountFragment$atom_productionHappinessRelease
                        .FragmentAccountHomeSubcomponent.Factory
                        get() {
                            return new FragmentAccountHomeSubcomponentFactory();
                        }
                    };
            this.fragmentAccountDetailsSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideAccountDetailsFragment$atom_productionHappinessRelease
                                    .FragmentAccountDetailsSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideAccountDetailsFragment$atom_productionHappinessRelease
                        .FragmentAccountDetailsSubcomponent.Factory
                        get() {
                            return new FragmentAccountDetailsSubcomponentFactory();
                        }
                    };
            this.fragmentEditNameSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideEditNameFragment$atom_productionHappinessRelease
                                    .FragmentEditNameSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideEditNameFragment$atom_productionHappinessRelease
                        .FragmentEditNameSubcomponent.Factory
                        get() {
                            return new FragmentEditNameSubcomponentFactory();
                        }
                    };
            this.fragmentHabitCoachConnectSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideHabitCoachConnectFragment$atom_productionHappinessRelease
                                    .FragmentHabitCoachConnectSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideHabitCoachConnectFragment$atom_productionHappinessRelease
                        .FragmentHabitCoachConnectSubcomponent.Factory
                        get() {
                            return new FragmentHabitCoachConnectSubcomponentFactory();
                        }
                    };
            this.dialogFragmentShopSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease
                                    .DialogFragmentShopSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease
                        .DialogFragmentShopSubcomponent.Factory
                        get() {
                            // Returns the Home-specific shop factory class. ContentFlowActivity
                            // has its own class for the same dialog type.
                            return new HomeDialogFragmentShopSubcomponentFactory();
                        }
                    };
            this.dialogQueueAddConfirmSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideDialogConfirmFragment$atom_productionHappinessRelease
                                    .DialogQueueAddConfirmSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideDialogConfirmFragment$atom_productionHappinessRelease
                        .DialogQueueAddConfirmSubcomponent.Factory
                        get() {
                            return new DialogQueueAddConfirmSubcomponentFactory();
                        }
                    };
            this.dialogAddSuccessSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideDialogAddSuccess$atom_productionHappinessRelease.DialogAddSuccessSubcomponent
                                    .Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideDialogAddSuccess$atom_productionHappinessRelease.DialogAddSuccessSubcomponent
                                .Factory
                        get() {
                            return new DialogAddSuccessSubcomponentFactory();
                        }
                    };
            this.fragmentHomeOnboardingSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideHomeOnboardingFragment$atom_productionHappinessRelease
                                    .FragmentHomeOnboardingSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideHomeOnboardingFragment$atom_productionHappinessRelease
                        .FragmentHomeOnboardingSubcomponent.Factory
                        get() {
                            return new FragmentHomeOnboardingSubcomponentFactory();
                        }
                    };
            this.fragmentBuildHabitSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideLetsDoThisFragment$atom_productionHappinessRelease
                                    .FragmentBuildHabitSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideLetsDoThisFragment$atom_productionHappinessRelease
                        .FragmentBuildHabitSubcomponent.Factory
                        get() {
                            return new FragmentBuildHabitSubcomponentFactory();
                        }
                    };
            this.dialogGameOnboardingSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideDialogGameOnboarding$atom_productionHappinessRelease
                                    .DialogGameOnboardingSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideDialogGameOnboarding$atom_productionHappinessRelease
                        .DialogGameOnboardingSubcomponent.Factory
                        get() {
                            return new DialogGameOnboardingSubcomponentFactory();
                        }
                    };
            this.nurseryCarouselDialogFragmentSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
                                    .NurseryCarouselDialogFragmentSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
                        .NurseryCarouselDialogFragmentSubcomponent.Factory
                        get() {
                            // Returns the Home-specific nursery factory. The ContentFlow
                            // subcomponent builds a different class for the same fragment.
                            return new HomeNurseryCarouselDialogFragmentSubcomponentFactory();
                        }
                    };
            this.dialogRewardTreeSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideDialogRewardTree$atom_productionHappinessRelease.DialogRewardTreeSubcomponent
                                    .Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideDialogRewardTree$atom_productionHappinessRelease.DialogRewardTreeSubcomponent
                                .Factory
                        get() {
                            return new DialogRewardTreeSubcomponentFactory();
                        }
                    };
            this.saplingDetailsDialogFragmentSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideSaplingDetailsDialogFragment$atom_productionHappinessRelease
                                    .SaplingDetailsDialogFragmentSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideSaplingDetailsDialogFragment$atom_productionHappinessRelease
                        .SaplingDetailsDialogFragmentSubcomponent.Factory
                        get() {
                            return new SaplingDetailsDialogFragmentSubcomponentFactory();
                        }
                    };
            this.dialogSaplingOnBoardingSubcomponentFactoryProvider =
                    new Provider<
                            HomeActivityFragmentBuilder_ProvideDialogSaplingOnBoarding$atom_productionHappinessRelease
                                    .DialogSaplingOnBoardingSubcomponent.Factory>() {
                        @Override
                        public
                        HomeActivityFragmentBuilder_ProvideDialogSaplingOnBoarding$atom_productionHappinessRelease
                        .DialogSaplingOnBoardingSubcomponent.Factory
                        get() {
                            return new DialogSaplingOnBoardingSubcomponentFactory();
                        }
                    };
        }

        /**
         * Called by the dispatching injector with the activity. The instance returned by
         * injectHomeActivity is not used here.
         */
        @Override
        public void inject(HomeActivity instance) {
            injectHomeActivity(instance);
        }

        /**
         * Fills fields in a fixed order: fragment injector, base-activity helpers, view-model
         * factory, event manager, and last the config manager. checkNotNullFromComponent throws
         * NullPointerException if CoreComponent returns null from a getter, which stops injection
         * partway with the earlier fields already set.
         */
        private HomeActivity injectHomeActivity(HomeActivity instance) {
            // Gives the activity the 21-entry injector, so its fragments and dialogs are injected
            // through this subcomponent's factories rather than the top-level map.
            ModuleRootActivity_MembersInjector.injectFragmentInjector(instance, objectInjector());
            BaseActivity_MembersInjector.injectMActivityHelper(
                    instance,
                    checkNotNullFromComponent(DaggerAppComponent.this.coreComponent.getActivityHelper()));
            BaseActivity_MembersInjector.injectMPreferenceUtils(
                    instance,
                    checkNotNullFromComponent(DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
            // The same memoized AtomViewModelFactory that every other screen in this component
            // receives.
            VMBaseActivity_MembersInjector.injectFactory(
                    instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
            VMBaseActivity_MembersInjector.injectEventManager(
                    instance,
                    checkNotNullFromComponent(DaggerAppComponent.this.coreComponent.getEventManager()));
            // A new FirebaseConfigManager is constructed for each HomeActivity injection rather
            // than taken from CoreComponent or a provider, so no instance is shared between
            // activities.
            HomeActivity_MembersInjector.injectConfigManager(instance, new FirebaseConfigManager());
            return instance;
        }

        /**
         * Rejects a null fragment, then builds a subcomponent that keeps no reference to it. The
         * fragment arrives again through inject.
         */
        private final class CalendarDailyViewFragmentSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideCalenderFragment$atom_productionHappinessRelease
                        .CalendarDailyViewFragmentSubcomponent.Factory {
            @Override
            public HomeActivityFragmentBuilder_ProvideCalenderFragment$atom_productionHappinessRelease
                    .CalendarDailyViewFragmentSubcomponent
            create(CalendarDailyViewFragment instance) {
                checkNotNull(instance);
                return new CalendarDailyViewFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Same create contract as the other fragment factories: a null argument throws, and any
         * other argument yields a new subcomponent.
         */
        private final class FragmentGameSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideGameFragment$atom_productionHappinessRelease.FragmentGameSubcomponent.Factory {
            @Override
            public HomeActivityFragmentBuilder_ProvideGameFragment$atom_productionHappinessRelease.FragmentGameSubcomponent create(
                    FragmentGame instance) {
                checkNotNull(instance);
                return new FragmentGameSubcomponentImpl(instance);
            }
        }

        private final class FragmentAccountHomeSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideAccountFragment$atom_productionHappinessRelease
                        .FragmentAccountHomeSubcomponent.Factory {
            @Override
            public HomeActivityFragmentBuilder_ProvideAccountFragment$atom_productionHappinessRelease.FragmentAccountHomeSubcomponent
            create(FragmentAccountHome instance) {
                checkNotNull(instance);
                return new FragmentAccountHomeSubcomponentImpl(instance);
            }
        }

        private final class FragmentAccountDetailsSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideAccountDetailsFragment$atom_productionHappinessRelease
                        .FragmentAccountDetailsSubcomponent.Factory {
            @Override
            public
            HomeActivityFragmentBuilder_ProvideAccountDetailsFragment$atom_productionHappinessRelease
                    .FragmentAccountDetailsSubcomponent
            create(FragmentAccountDetails instance) {
                checkNotNull(instance);
                return new FragmentAccountDetailsSubcomponentImpl(instance);
            }
        }

        private final class FragmentEditNameSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideEditNameFragment$atom_productionHappinessRelease.FragmentEditNameSubcomponent
                        .Factory {
            @Override
            public HomeActivityFragmentBuilder_ProvideEditNameFragment$atom_productionHappinessRelease.FragmentEditNameSubcomponent create(
                    FragmentEditName instance) {
                checkNotNull(instance);
                return new FragmentEditNameSubcomponentImpl(instance);
            }
        }

        private final class FragmentHabitCoachConnectSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideHabitCoachConnectFragment$atom_productionHappinessRelease
                        .FragmentHabitCoachConnectSubcomponent.Factory {
            @Override
            public
            HomeActivityFragmentBuilder_ProvideHabitCoachConnectFragment$atom_productionHappinessRelease
                    .FragmentHabitCoachConnectSubcomponent
            create(FragmentHabitCoachConnect instance) {
                checkNotNull(instance);
                return new FragmentHabitCoachConnectSubcomponentImpl(instance);
            }
        }

        /**
         * Prefixed with Home to keep it apart from the ContentFlow class that serves
         * DialogFragmentShop too. Both produce subcomponents with identical injection steps.
         */
        private final class HomeDialogFragmentShopSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease
                        .DialogFragmentShopSubcomponent.Factory {
            @Override
            public
            HomeActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease.DialogFragmentShopSubcomponent create(
                    DialogFragmentShop instance) {
                checkNotNull(instance);
                return new HomeDialogFragmentShopSubcomponentImpl(instance);
            }
        }

        private final class DialogQueueAddConfirmSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideDialogConfirmFragment$atom_productionHappinessRelease
                        .DialogQueueAddConfirmSubcomponent.Factory {
            @Override
            public HomeActivityFragmentBuilder_ProvideDialogConfirmFragment$atom_productionHappinessRelease
                    .DialogQueueAddConfirmSubcomponent
            create(DialogQueueAddConfirm instance) {
                checkNotNull(instance);
                return new DialogQueueAddConfirmSubcomponentImpl(instance);
            }
        }

        private final class DialogAddSuccessSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideDialogAddSuccess$atom_productionHappinessRelease.DialogAddSuccessSubcomponent
                        .Factory {
            @Override
            public HomeActivityFragmentBuilder_ProvideDialogAddSuccess$atom_productionHappinessRelease.DialogAddSuccessSubcomponent create(
                    DialogAddSuccess instance) {
                checkNotNull(instance);
                return new DialogAddSuccessSubcomponentImpl(instance);
            }
        }

        private final class FragmentHomeOnboardingSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideHomeOnboardingFragment$atom_productionHappinessRelease
                        .FragmentHomeOnboardingSubcomponent.Factory {
            @Override
            public
            HomeActivityFragmentBuilder_ProvideHomeOnboardingFragment$atom_productionHappinessRelease.FragmentHomeOnboardingSubcomponent
            create(FragmentHomeOnboarding instance) {
                checkNotNull(instance);
                return new FragmentHomeOnboardingSubcomponentImpl(instance);
            }
        }

        private final class FragmentBuildHabitSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideLetsDoThisFragment$atom_productionHappinessRelease
                        .FragmentBuildHabitSubcomponent.Factory {
            @Override
            public HomeActivityFragmentBuilder_ProvideLetsDoThisFragment$atom_productionHappinessRelease.FragmentBuildHabitSubcomponent
            create(FragmentBuildHabit instance) {
                checkNotNull(instance);
                return new FragmentBuildHabitSubcomponentImpl(instance);
            }
        }

        private final class DialogGameOnboardingSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideDialogGameOnboarding$atom_productionHappinessRelease
                        .DialogGameOnboardingSubcomponent.Factory {
            @Override
            public HomeActivityFragmentBuilder_ProvideDialogGameOnboarding$atom_productionHappinessRelease.DialogGameOnboardingSubcomponent
            create(DialogGameOnboarding instance) {
                checkNotNull(instance);
                return new DialogGameOnboardingSubcomponentImpl(instance);
            }
        }

        /**
         * Home-side nursery factory. Its subcomponent injects the four base-dialog fields.
         */
        private final class HomeNurseryCarouselDialogFragmentSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
                        .NurseryCarouselDialogFragmentSubcomponent.Factory {
            @Override
            public
            HomeActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
                    .NurseryCarouselDialogFragmentSubcomponent
            create(NurseryCarouselDialogFragment instance) {
                checkNotNull(instance);
                return new HomeNurseryCarouselDialogFragmentSubcomponentImpl(instance);
            }
        }

        private final class DialogRewardTreeSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideDialogRewardTree$atom_productionHappinessRelease.DialogRewardTreeSubcomponent
                        .Factory {
            @Override
            public HomeActivityFragmentBuilder_ProvideDialogRewardTree$atom_productionHappinessRelease.DialogRewardTreeSubcomponent create(
                    DialogRewardTree instance) {
                checkNotNull(instance);
                return new DialogRewardTreeSubcomponentImpl(instance);
            }
        }

        private final class SaplingDetailsDialogFragmentSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideSaplingDetailsDialogFragment$atom_productionHappinessRelease
                        .SaplingDetailsDialogFragmentSubcomponent.Factory {
            @Override
            public
            HomeActivityFragmentBuilder_ProvideSaplingDetailsDialogFragment$atom_productionHappinessRelease
                    .SaplingDetailsDialogFragmentSubcomponent
            create(SaplingDetailsDialogFragment instance) {
                checkNotNull(instance);
                return new SaplingDetailsDialogFragmentSubcomponentImpl(instance);
            }
        }

        private final class DialogSaplingOnBoardingSubcomponentFactory
                implements HomeActivityFragmentBuilder_ProvideDialogSaplingOnBoarding$atom_productionHappinessRelease
                        .DialogSaplingOnBoardingSubcomponent.Factory {
            @Override
            public
            HomeActivityFragmentBuilder_ProvideDialogSaplingOnBoarding$atom_productionHappinessRelease.DialogSaplingOnBoardingSubcomponent
            create(DialogSaplingOnBoarding instance) {
                checkNotNull(instance);
                return new DialogSaplingOnBoardingSubcomponentImpl(instance);
            }
        }

        /**
         * Injects the calendar fragment through the base-fragment injectors and then adds the
         * event manager. It is the only fragment under HomeActivity that receives one.
         */
        private final class CalendarDailyViewFragmentSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideCalenderFragment$atom_productionHappinessRelease
                        .CalendarDailyViewFragmentSubcomponent {
            /**
             * The constructor ignores its argument, since inject receives the fragment again.
             */
            private CalendarDailyViewFragmentSubcomponentImpl(CalendarDailyViewFragment instance) {}

            @Override
            public void inject(CalendarDailyViewFragment instance) {
                injectCalendarDailyViewFragment(instance);
            }

            private CalendarDailyViewFragment injectCalendarDailyViewFragment(
                    CalendarDailyViewFragment instance) {
                // The helper comes straight from CoreComponent on each injection, not through a
                // provider field of this component.
                BaseFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                // The factory field set on the base fragment, read from the enclosing component's
                // memoized provider.
                BaseFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                // The event manager is fetched directly from CoreComponent rather than via
                // getEventManagerProvider. Either way it runs the same null check.
                CalendarDailyViewFragment_MembersInjector.injectEventManager(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getEventManager()));
                return instance;
            }
        }

        /**
         * Game fragment injection uses only the base-fragment fields: helper, resources,
         * preferences and the view-model factory.
         */
        private final class FragmentGameSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideGameFragment$atom_productionHappinessRelease.FragmentGameSubcomponent {
            private FragmentGameSubcomponentImpl(FragmentGame instance) {}

            @Override
            public void inject(FragmentGame instance) {
                injectFragmentGame(instance);
            }

            /**
             * The four steps run in the order shown. A null from any CoreComponent getter throws
             * before the factory is set.
             */
            private FragmentGame injectFragmentGame(FragmentGame instance) {
                BaseFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Account home injection adds a second view-model factory setter on top of the
         * base-fragment ones.
         */
        private final class FragmentAccountHomeSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideAccountFragment$atom_productionHappinessRelease
                        .FragmentAccountHomeSubcomponent {
            private FragmentAccountHomeSubcomponentImpl(FragmentAccountHome instance) {}

            @Override
            public void inject(FragmentAccountHome instance) {
                injectFragmentAccountHome(instance);
            }

            private FragmentAccountHome injectFragmentAccountHome(FragmentAccountHome instance) {
                BaseFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                // A second setter for the same factory object. The VM base fragment keeps its own
                // field, and both fields receive the one memoized instance.
                VMBaseFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Account details uses only the base-fragment fields and does not get the second VM setter
         * that account home gets.
         */
        private final class FragmentAccountDetailsSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideAccountDetailsFragment$atom_productionHappinessRelease
                        .FragmentAccountDetailsSubcomponent {
            private FragmentAccountDetailsSubcomponentImpl(FragmentAccountDetails instance) {}

            @Override
            public void inject(FragmentAccountDetails instance) {
                injectFragmentAccountDetails(instance);
            }

            private FragmentAccountDetails injectFragmentAccountDetails(FragmentAccountDetails instance) {
                BaseFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Edit-name injection also sets the view-model factory through both base types, like
         * account home.
         */
        private final class FragmentEditNameSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideEditNameFragment$atom_productionHappinessRelease.FragmentEditNameSubcomponent {
            private FragmentEditNameSubcomponentImpl(FragmentEditName instance) {}

            @Override
            public void inject(FragmentEditName instance) {
                injectFragmentEditName(instance);
            }

            private FragmentEditName injectFragmentEditName(FragmentEditName instance) {
                BaseFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                // Both factory fields end up pointing at the same instance because the provider is
                // wrapped in DoubleCheck.
                VMBaseFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Habit coach injection follows the account home pattern, including the duplicate
         * view-model factory setter.
         */
        private final class FragmentHabitCoachConnectSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideHabitCoachConnectFragment$atom_productionHappinessRelease
                        .FragmentHabitCoachConnectSubcomponent {
            private FragmentHabitCoachConnectSubcomponentImpl(FragmentHabitCoachConnect instance) {}

            @Override
            public void inject(FragmentHabitCoachConnect instance) {
                injectFragmentHabitCoachConnect(instance);
            }

            private FragmentHabitCoachConnect injectFragmentHabitCoachConnect(
                    FragmentHabitCoachConnect instance) {
                BaseFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                VMBaseFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Dialog variant of injection. It uses the BaseDialogFragment injectors, which take the
         * same four values as the fragment ones.
         */
        private final class HomeDialogFragmentShopSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease
                        .DialogFragmentShopSubcomponent {
            private HomeDialogFragmentShopSubcomponentImpl(DialogFragmentShop instance) {}

            @Override
            public void inject(DialogFragmentShop instance) {
                injectDialogFragmentShop(instance);
            }

            /**
             * The ContentFlow subcomponent injects DialogFragmentShop with identical steps, so the
             * dialog gets the same fields whichever activity hosts it.
             */
            private DialogFragmentShop injectDialogFragmentShop(DialogFragmentShop instance) {
                BaseDialogFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseDialogFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseDialogFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseDialogFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Confirmation dialog injection uses the four base-dialog fields and nothing specific to
         * the dialog.
         */
        private final class DialogQueueAddConfirmSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideDialogConfirmFragment$atom_productionHappinessRelease
                        .DialogQueueAddConfirmSubcomponent {
            private DialogQueueAddConfirmSubcomponentImpl(DialogQueueAddConfirm instance) {}

            @Override
            public void inject(DialogQueueAddConfirm instance) {
                injectDialogQueueAddConfirm(instance);
            }

            private DialogQueueAddConfirm injectDialogQueueAddConfirm(DialogQueueAddConfirm instance) {
                BaseDialogFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseDialogFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseDialogFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseDialogFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Success dialog injection follows the same four-step base-dialog sequence.
         */
        private final class DialogAddSuccessSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideDialogAddSuccess$atom_productionHappinessRelease
                        .DialogAddSuccessSubcomponent {
            private DialogAddSuccessSubcomponentImpl(DialogAddSuccess instance) {}

            @Override
            public void inject(DialogAddSuccess instance) {
                injectDialogAddSuccess(instance);
            }

            private DialogAddSuccess injectDialogAddSuccess(DialogAddSuccess instance) {
                BaseDialogFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseDialogFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseDialogFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseDialogFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Onboarding fragment injection uses the base-fragment fields only, with no VM base setter
         * and no event manager.
         */
        private final class FragmentHomeOnboardingSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideHomeOnboardingFragment$atom_productionHappinessRelease
                        .FragmentHomeOnboardingSubcomponent {
            private FragmentHomeOnboardingSubcomponentImpl(FragmentHomeOnboarding instance) {}

            @Override
            public void inject(FragmentHomeOnboarding instance) {
                injectFragmentHomeOnboarding(instance);
            }

            private FragmentHomeOnboarding injectFragmentHomeOnboarding(
                    FragmentHomeOnboarding instance) {
                BaseFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Injects FragmentBuildHabit with the four base-fragment fields.
         */
        private final class FragmentBuildHabitSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideLetsDoThisFragment$atom_productionHappinessRelease
                        .FragmentBuildHabitSubcomponent {
            private FragmentBuildHabitSubcomponentImpl(FragmentBuildHabit instance) {}

            @Override
            public void inject(FragmentBuildHabit instance) {
                injectFragmentBuildHabit(instance);
            }

            private FragmentBuildHabit injectFragmentBuildHabit(FragmentBuildHabit instance) {
                BaseFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Game onboarding is injected as a dialog, with helper, resources, preferences and the
         * view-model factory.
         */
        private final class DialogGameOnboardingSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideDialogGameOnboarding$atom_productionHappinessRelease
                        .DialogGameOnboardingSubcomponent {
            private DialogGameOnboardingSubcomponentImpl(DialogGameOnboarding instance) {}

            @Override
            public void inject(DialogGameOnboarding instance) {
                injectDialogGameOnboarding(instance);
            }

            private DialogGameOnboarding injectDialogGameOnboarding(DialogGameOnboarding instance) {
                BaseDialogFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseDialogFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseDialogFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseDialogFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Home-side nursery subcomponent. The ContentFlow one has a different class but runs the
         * same four steps.
         */
        private final class HomeNurseryCarouselDialogFragmentSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
                        .NurseryCarouselDialogFragmentSubcomponent {
            private HomeNurseryCarouselDialogFragmentSubcomponentImpl(
                    NurseryCarouselDialogFragment instance) {}

            @Override
            public void inject(NurseryCarouselDialogFragment instance) {
                injectNurseryCarouselDialogFragment(instance);
            }

            private NurseryCarouselDialogFragment injectNurseryCarouselDialogFragment(
                    NurseryCarouselDialogFragment instance) {
                BaseDialogFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseDialogFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseDialogFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseDialogFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Reward tree dialog injection uses the standard base-dialog sequence.
         */
        private final class DialogRewardTreeSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideDialogRewardTree$atom_productionHappinessRelease
                        .DialogRewardTreeSubcomponent {
            private DialogRewardTreeSubcomponentImpl(DialogRewardTree instance) {}

            @Override
            public void inject(DialogRewardTree instance) {
                injectDialogRewardTree(instance);
            }

            private DialogRewardTree injectDialogRewardTree(DialogRewardTree instance) {
                BaseDialogFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseDialogFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseDialogFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseDialogFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Sapling details dialog injection uses the same base-dialog sequence as the other dialogs
         * under HomeActivity.
         */
        private final class SaplingDetailsDialogFragmentSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideSaplingDetailsDialogFragment$atom_productionHappinessRelease
                        .SaplingDetailsDialogFragmentSubcomponent {
            private SaplingDetailsDialogFragmentSubcomponentImpl(
                    SaplingDetailsDialogFragment instance) {}

            @Override
            public void inject(SaplingDetailsDialogFragment instance) {
                injectSaplingDetailsDialogFragment(instance);
            }

            private SaplingDetailsDialogFragment injectSaplingDetailsDialogFragment(
                    SaplingDetailsDialogFragment instance) {
                BaseDialogFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseDialogFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseDialogFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseDialogFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * Sapling onboarding dialog injection ends the Home subcomponents and uses the same four
         * base-dialog fields.
         */
        private final class DialogSaplingOnBoardingSubcomponentImpl
                implements HomeActivityFragmentBuilder_ProvideDialogSaplingOnBoarding$atom_productionHappinessRelease
                        .DialogSaplingOnBoardingSubcomponent {
            private DialogSaplingOnBoardingSubcomponentImpl(DialogSaplingOnBoarding instance) {}

            @Override
            public void inject(DialogSaplingOnBoarding instance) {
                injectDialogSaplingOnBoarding(instance);
            }

            private DialogSaplingOnBoarding injectDialogSaplingOnBoarding(
                    DialogSaplingOnBoarding instance) {
                BaseDialogFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseDialogFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseDialogFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseDialogFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }
    }

    /**
     * Creates feedback subcomponents after rejecting a null activity.
     */
    private final class FeedbackActivitySubcomponentFactory
            implements ActivityBuilder_BindFeedbackActivity$atom_productionHappinessRelease.FeedbackActivitySubcomponent.Factory {
        @Override
        public ActivityBuilder_BindFeedbackActivity$atom_productionHappinessRelease.FeedbackActivitySubcomponent create(
                FeedbackActivity instance) {
            checkNotNull(instance);
            return new FeedbackActivitySubcomponentImpl(instance);
        }
    }

    /**
     * Unlike the Home and ContentFlow subcomponents, it declares no fragment factories. Its object
     * injector reuses the component-level map, which holds only the five top-level classes.
     */
    private final class FeedbackActivitySubcomponentImpl
            implements ActivityBuilder_BindFeedbackActivity$atom_productionHappinessRelease.FeedbackActivitySubcomponent {
        private FeedbackActivitySubcomponentImpl(FeedbackActivity instance) {}

        /**
         * Qualified with DaggerAppComponent.this to reach the outer method. The resulting injector
         * resolves only the five top-level classes, DialogMeditationComplete among them.
         */
        private DispatchingAndroidInjector<Object> objectInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    DaggerAppComponent.this.androidInjectorFactoryMap(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        @Override
        public void inject(FeedbackActivity instance) {
            injectFeedbackActivity(instance);
        }

        /**
         * Same field order as HomeActivity injection, but without the config manager step.
         */
        private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
            ModuleRootActivity_MembersInjector.injectFragmentInjector(instance, objectInjector());
            BaseActivity_MembersInjector.injectMActivityHelper(
                    instance,
                    checkNotNullFromComponent(
                            DaggerAppComponent.this.coreComponent.getActivityHelper()));
            BaseActivity_MembersInjector.injectMPreferenceUtils(
                    instance,
                    checkNotNullFromComponent(
                            DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
            VMBaseActivity_MembersInjector.injectFactory(
                    instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
            VMBaseActivity_MembersInjector.injectEventManager(
                    instance,
                    checkNotNullFromComponent(DaggerAppComponent.this.coreComponent.getEventManager()));
            return instance;
        }
    }

    /**
     * Creates meditation-complete subcomponents, throwing NullPointerException on a null activity.
     */
    private final class MeditationCompleteActivitySubcomponentFactory
            implements
            ActivityBuilder_BindMeditationCompleteActivity$atom_productionHappinessRelease.MeditationCompleteActivitySubcomponent.Factory {
        @Override
        public ActivityBuilder_BindMeditationCompleteActivity$atom_productionHappinessRelease.MeditationCompleteActivitySubcomponent
        create(MeditationCompleteActivity instance) {
            checkNotNull(instance);
            return new MeditationCompleteActivitySubcomponentImpl(instance);
        }
    }

    /**
     * Structured like the feedback subcomponent, with no fragment factories of its own.
     */
    private final class MeditationCompleteActivitySubcomponentImpl
            implements
            ActivityBuilder_BindMeditationCompleteActivity$atom_productionHappinessRelease.MeditationCompleteActivitySubcomponent {
        private MeditationCompleteActivitySubcomponentImpl(
                MeditationCompleteActivity instance) {}

        /**
         * Each call rebuilds the five-entry top-level map and wraps it in a new dispatching
         * injector.
         */
        private DispatchingAndroidInjector<Object> objectInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    DaggerAppComponent.this.androidInjectorFactoryMap(),
                    ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        @Override
        public void inject(MeditationCompleteActivity instance) {
            injectMeditationCompleteActivity(instance);
        }

        /**
         * Installs the top-level injector as the fragment injector, then sets the helper,
         * preferences, view-model factory and event manager, in that order.
         */
        private MeditationCompleteActivity injectMeditationCompleteActivity(
                MeditationCompleteActivity instance) {
            ModuleRootActivity_MembersInjector.injectFragmentInjector(instance, objectInjector());
            BaseActivity_MembersInjector.injectMActivityHelper(
                    instance,
                    checkNotNullFromComponent(
                            DaggerAppComponent.this.coreComponent.getActivityHelper()));
            BaseActivity_MembersInjector.injectMPreferenceUtils(
                    instance,
                    checkNotNullFromComponent(
                            DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
            VMBaseActivity_MembersInjector.injectFactory(
                    instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
            VMBaseActivity_MembersInjector.injectEventManager(
                    instance,
                    checkNotNullFromComponent(DaggerAppComponent.this.coreComponent.getEventManager()));
            return instance;
        }
    }

    /**
     * Factory for the completion dialog's subcomponent. It is reachable from every injector
     * because its key is in the top-level map.
     */
    private final class DialogMeditationCompleteSubcomponentFactory
            implements
            ActivityBuilder_BindMeditationCompleteDialog$atom_productionHappinessRelease.DialogMeditationCompleteSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindMeditationCompleteDialog$atom_productionHappinessRelease.DialogMeditationCompleteSubcomponent
        create(DialogMeditationComplete instance) {
            checkNotNull(instance);
            return new DialogMeditationCompleteSubcomponentImpl(instance);
        }
    }

    /**
     * Has no fragment injector of its own because the target is injected as a dialog, not as an
     * activity.
     */
    private final class DialogMeditationCompleteSubcomponentImpl
            implements
            ActivityBuilder_BindMeditationCompleteDialog$atom_productionHappinessRelease.DialogMeditationCompleteSubcomponent {
        private DialogMeditationCompleteSubcomponentImpl(DialogMeditationComplete instance) {}

        @Override
        public void inject(DialogMeditationComplete instance) {
            injectDialogMeditationComplete(instance);
        }

        /**
         * Sets the four base-dialog fields from CoreComponent and the shared view-model factory.
         */
        private DialogMeditationComplete injectDialogMeditationComplete(
                DialogMeditationComplete instance) {
            BaseDialogFragment_MembersInjector.injectMActivityHelper(
                    instance,
                    checkNotNullFromComponent(
                            DaggerAppComponent.this.coreComponent.getActivityHelper()));
            BaseDialogFragment_MembersInjector.injectMResourceProvider(
                    instance,
                    checkNotNullFromComponent(
                            DaggerAppComponent.this.coreComponent.getResourceProvider()));
            BaseDialogFragment_MembersInjector.injectMPreferenceUtils(
                    instance,
                    checkNotNullFromComponent(
                            DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
            BaseDialogFragment_MembersInjector.injectFactory(
                    instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Creates ContentFlowActivity subcomponents, each of which sets up three fragment factory
     * providers on construction.
     */
    private final class ContentFlowActivitySubcomponentFactory
            implements ActivityBuilder_BindContentFlowActivity$atom_productionHappinessRelease.ContentFlowActivitySubcomponent.Factory {
        @Override
        public ActivityBuilder_BindContentFlowActivity$atom_productionHappinessRelease.ContentFlowActivitySubcomponent create(
                ContentFlowActivity instance) {
            checkNotNull(instance);
            return new ContentFlowActivitySubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for one ContentFlowActivity: three fragment factory providers plus the five
     * top-level entries, giving an eight-entry injector map.
     */
    private final class ContentFlowActivitySubcomponentImpl
            implements ActivityBuilder_BindContentFlowActivity$atom_productionHappinessRelease.ContentFlowActivitySubcomponent {
        /**
         * Audio fragment factory provider. Its subcomponent sets only the content view-model
         * factory field.
         */
        private Provider<ContentFlowActivityFragmentBuilder_ProvideContentAudioFragment$atom_productionHappinessRelease
                .ContentAudioFragmentSubcomponent.Factory>
                contentAudioFragmentSubcomponentFactoryProvider;

        /**
         * ContentFlow's own factory for DialogFragmentShop, separate from HomeActivity's.
         */
        private Provider<ContentFlowActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease
                .DialogFragmentShopSubcomponent.Factory>
                dialogFragmentShopSubcomponentFactoryProvider;

        /**
         * ContentFlow's own factory for NurseryCarouselDialogFragment.
         */
        private Provider<ContentFlowActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
                .NurseryCarouselDialogFragmentSubcomponent.Factory>
                nurseryCarouselDialogFragmentSubcomponentFactoryProvider;

        private ContentFlowActivitySubcomponentImpl(ContentFlowActivity activity) {
            initialize(activity);
        }

        /**
         * Eight entries, presized with builderWithExpectedSize(8). The casts go through
         * Provider<?> to the typed value Provider<AndroidInjector.Factory<?>>, the same widening
         * the raw casts perform elsewhere, and a duplicate key makes build throw.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectorFactoryMap() {
            return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(8)
                    .put(
                            HomeActivity.class,
                            ((Provider<AndroidInjector.Factory<?>>)
                                    (Provider<?>) DaggerAppComponent.this.homeActivitySubcomponentFactoryProvider))
                    .put(
                            FeedbackActivity.class,
                            ((Provider<AndroidInjector.Factory<?>>)
                                    (Provider<?>) DaggerAppComponent.this.feedbackActivitySubcomponentFactoryProvider))
                    .put(
                            MeditationCompleteActivity.class,
                            ((Provider<AndroidInjector.Factory<?>>)
                                    (Provider<?>)
                                            DaggerAppComponent.this.meditationCompleteActivitySubcomponentFactoryProvider))
                    .put(
                            DialogMeditationComplete.class,
                            ((Provider<AndroidInjector.Factory<?>>)
                                    (Provider<?>)
                                            DaggerAppComponent.this.dialogMeditationCompleteSubcomponentFactoryProvider))
                    .put(
                            ContentFlowActivity.class,
                            ((Provider<AndroidInjector.Factory<?>>)
                                    (Provider<?>)
                                            DaggerAppComponent.this.contentFlowActivitySubcomponentFactoryProvider))
                    .put(
                            ContentAudioFragment.class,
                            ((Provider<AndroidInjector.Factory<?>>)
                                    (Provider<?>) contentAudioFragmentSubcomponentFactoryProvider))
                    .put(
                            DialogFragmentShop.class,
                            ((Provider<AndroidInjector.Factory<?>>)
                                    (Provider<?>) dialogFragmentShopSubcomponentFactoryProvider))
                    .put(
                            NurseryCarouselDialogFragment.class,
                            ((Provider<AndroidInjector.Factory<?>>)
                                    (Provider<?>) nurseryCarouselDialogFragmentSubcomponentFactoryProvider))
                    .build();
        }

        /**
         * Rebuilt on each injection of the activity, over the eight-entry map above.
         */
        private DispatchingAndroidInjector<Object> objectInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    androidInjectorFactoryMap(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        }

        /**
         * Assigns the three fragment providers. Each returns a new factory per get().
         */
        private void initialize(final ContentFlowActivity activity) {
            this.contentAudioFragmentSubcomponentFactoryProvider =
                    new Provider<
                            ContentFlowActivityFragmentBuilder_ProvideContentAudioFragment$atom_productionHappinessRelease
                                    .ContentAudioFragmentSubcomponent.Factory>() {
                        @Override
                        public
                        ContentFlowActivityFragmentBuilder_ProvideContentAudioFragment$atom_productionHappinessRelease
                        .ContentAudioFragmentSubcomponent.Factory
                        get() {
                            return new ContentAudioFragmentSubcomponentFactory();
                        }
                    };
            this.dialogFragmentShopSubcomponentFactoryProvider =
                    new Provider<
                            ContentFlowActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease
                                    .DialogFragmentShopSubcomponent.Factory>() {
                        @Override
                        public
                        ContentFlowActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease
                        .DialogFragmentShopSubcomponent.Factory
                        get() {
                            return new ContentFlowDialogFragmentShopSubcomponentFactory();
                        }
                    };
            this.nurseryCarouselDialogFragmentSubcomponentFactoryProvider =
                    new Provider<
                            ContentFlowActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
                                    .NurseryCarouselDialogFragmentSubcomponent.Factory>() {
                        @Override
                        public
                        ContentFlowActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
                        .NurseryCarouselDialogFragmentSubcomponent.Factory
                        get() {
                            return new ContentFlowNurseryCarouselDialogFragmentSubcomponentFactory();
                        }
                    };
        }

        @Override
        public void inject(ContentFlowActivity instance) {
            injectContentFlowActivity(instance);
        }

        /**
         * Same sequence as the other activities, with no config manager. The fragment injector it
         * installs knows the three ContentFlow fragments.
         */
        private ContentFlowActivity injectContentFlowActivity(ContentFlowActivity instance) {
            ModuleRootActivity_MembersInjector.injectFragmentInjector(instance, objectInjector());
            BaseActivity_MembersInjector.injectMActivityHelper(
                    instance,
                    checkNotNullFromComponent(
                            DaggerAppComponent.this.coreComponent.getActivityHelper()));
            BaseActivity_MembersInjector.injectMPreferenceUtils(
                    instance,
                    checkNotNullFromComponent(
                            DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
            VMBaseActivity_MembersInjector.injectFactory(
                    instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
            VMBaseActivity_MembersInjector.injectEventManager(
                    instance,
                    checkNotNullFromComponent(DaggerAppComponent.this.coreComponent.getEventManager()));
            return instance;
        }

        /**
         * Rejects a null audio fragment and builds a subcomponent that ignores its constructor
         * argument.
         */
        private final class ContentAudioFragmentSubcomponentFactory
                implements ContentFlowActivityFragmentBuilder_ProvideContentAudioFragment$atom_productionHappinessRelease
                        .ContentAudioFragmentSubcomponent.Factory {
            @Override
            public
            ContentFlowActivityFragmentBuilder_ProvideContentAudioFragment$atom_productionHappinessRelease.ContentAudioFragmentSubcomponent
            create(ContentAudioFragment instance) {
                checkNotNull(instance);
                return new ContentAudioFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Serves DialogFragmentShop when it is injected through ContentFlowActivity's injector.
         */
        private final class ContentFlowDialogFragmentShopSubcomponentFactory
                implements ContentFlowActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease
                        .DialogFragmentShopSubcomponent.Factory {
            @Override
            public
            ContentFlowActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease.DialogFragmentShopSubcomponent
            create(DialogFragmentShop instance) {
                checkNotNull(instance);
                return new ContentFlowDialogFragmentShopSubcomponentImpl(instance);
            }
        }

        /**
         * Serves NurseryCarouselDialogFragment when it is injected through ContentFlowActivity's
         * injector.
         */
        private final class ContentFlowNurseryCarouselDialogFragmentSubcomponentFactory
                implements ContentFlowActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
                        .NurseryCarouselDialogFragmentSubcomponent.Factory {
            @Override
            public
            ContentFlowActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
                    .NurseryCarouselDialogFragmentSubcomponent
            create(NurseryCarouselDialogFragment instance) {
                checkNotNull(instance);
                return new ContentFlowNurseryCarouselDialogFragmentSubcomponentImpl(instance);
            }
        }

        /**
         * Injects only the view-model factory, through the content VM base fragment injector. The
         * helper, resources and preferences fields that other fragments get are not set here.
         */
        private final class ContentAudioFragmentSubcomponentImpl
                implements ContentFlowActivityFragmentBuilder_ProvideContentAudioFragment$atom_productionHappinessRelease
                        .ContentAudioFragmentSubcomponent {
            private ContentAudioFragmentSubcomponentImpl(ContentAudioFragment instance) {}

            @Override
            public void inject(ContentAudioFragment instance) {
                injectContentAudioFragment(instance);
            }

            /**
             * A single step. No CoreComponent getter is called, so this injection cannot fail on a
             * null from CoreComponent.
             */
            private ContentAudioFragment injectContentAudioFragment(ContentAudioFragment instance) {
                ContentVMBaseFragment_MembersInjector.injectViewModelFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * The ContentFlow copy of shop dialog injection, step for step the same as the Home copy.
         */
        private final class ContentFlowDialogFragmentShopSubcomponentImpl
                implements ContentFlowActivityFragmentBuilder_ProvideDialogShopFragment$atom_productionHappinessRelease
                        .DialogFragmentShopSubcomponent {
            private ContentFlowDialogFragmentShopSubcomponentImpl(DialogFragmentShop instance) {}

            @Override
            public void inject(DialogFragmentShop instance) {
                injectDialogFragmentShop(instance);
            }

            private DialogFragmentShop injectDialogFragmentShop(DialogFragmentShop instance) {
                BaseDialogFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseDialogFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseDialogFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseDialogFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }

        /**
         * The ContentFlow copy of nursery dialog injection, with the four base-dialog fields in
         * the usual order.
         */
        private final class ContentFlowNurseryCarouselDialogFragmentSubcomponentImpl
                implements ContentFlowActivityFragmentBuilder_ProvideNurseryCarouselDialogFragment$atom_productionHappinessRelease
                        .NurseryCarouselDialogFragmentSubcomponent {
            private ContentFlowNurseryCarouselDialogFragmentSubcomponentImpl(
                    NurseryCarouselDialogFragment instance) {}

            @Override
            public void inject(NurseryCarouselDialogFragment instance) {
                injectNurseryCarouselDialogFragment(instance);
            }

            private NurseryCarouselDialogFragment injectNurseryCarouselDialogFragment(
                    NurseryCarouselDialogFragment instance) {
                BaseDialogFragment_MembersInjector.injectMActivityHelper(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getActivityHelper()));
                BaseDialogFragment_MembersInjector.injectMResourceProvider(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getResourceProvider()));
                BaseDialogFragment_MembersInjector.injectMPreferenceUtils(
                        instance,
                        checkNotNullFromComponent(
                                DaggerAppComponent.this.coreComponent.getPreferenceUtils()));
                BaseDialogFragment_MembersInjector.injectFactory(
                        instance, DaggerAppComponent.this.atomViewModelFactoryProvider.get());
                return instance;
            }
        }
    }

    /**
     * Adapts CoreComponent's getter to Provider so factory classes can take it.
     * checkNotNullFromComponent turns a null return into a NullPointerException at get() time, not
     * at construction.
     */
    private static class CoreComponentResourceProviderProvider
            implements Provider<ResourceProvider> {
        private final CoreComponent coreComponent;

        CoreComponentResourceProviderProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public ResourceProvider get() {
            // Calls CoreComponent on every get(), so repositories built from this provider receive
            // whatever it returns at that moment.
            return checkNotNullFromComponent(coreComponent.getResourceProvider());
        }
    }

    /**
     * Adapter for SharedPrefManager with the same delegate-and-check pattern. It holds no cached
     * value.
     */
    private static class CoreComponentPreferenceUtilsProvider
            implements Provider<SharedPrefManager> {
        private final CoreComponent coreComponent;

        CoreComponentPreferenceUtilsProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public SharedPrefManager get() {
            return checkNotNullFromComponent(coreComponent.getPreferenceUtils());
        }
    }

    /**
     * Adapter for the event manager. It is used only by the FeedbackViewModel factory.
     */
    private static class CoreComponentEventManagerProvider implements Provider<IEventManager> {
        private final CoreComponent coreComponent;

        CoreComponentEventManagerProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public IEventManager get() {
            return checkNotNullFromComponent(coreComponent.getEventManager());
        }
    }

    /**
     * Adapter for the music service connection. Its only consumer is the audio view-model factory.
     */
    private static class CoreComponentMusicServiceConnectionProvider
            implements Provider<MusicServiceConnection> {
        private final CoreComponent coreComponent;

        CoreComponentMusicServiceConnectionProvider(CoreComponent coreComponent) {
            this.coreComponent = coreComponent;
        }

        @Override
        public MusicServiceConnection get() {
            // Delegates to CoreComponent and throws NullPointerException if the connection comes
            // back null.
            return checkNotNullFromComponent(coreComponent.getMusicServiceConnection());
        }
    }
}
