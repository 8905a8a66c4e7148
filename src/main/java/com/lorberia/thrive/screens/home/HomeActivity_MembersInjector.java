/*
 * Fills HomeActivity's injected fields from six providers supplied at construction, either
 * directly or through create. injectMembers calls get on each provider once per injection. It
 * hands each value to the matching static injector on the base activity injector classes and
 * finally sets HomeActivity's own config manager field.
 */
package com.lorberia.thrive.screens.home;

import androidx.lifecycle.ViewModelProvider;

import com.lorberia.thrive.common.BaseActivity_MembersInjector;
import com.lorberia.thrive.common.VMBaseActivity_MembersInjector;
import com.lorberia.thrive.common.dagger.ModuleRootActivity_MembersInjector;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.helpers.FirebaseConfigManager;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * There is one provider per injected field; the constructor stores them without calling get, so
   * nothing is resolved until injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<IEventManager> eventManagerProvider;

  private final Provider<FirebaseConfigManager> configManagerProvider;

  public HomeActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<IEventManager> eventManagerProvider,
      Provider<FirebaseConfigManager> configManagerProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.factoryProvider = factoryProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  /**
   * Static factory taking the same six providers in the same order as the constructor.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<IEventManager> eventManagerProvider,
      Provider<FirebaseConfigManager> configManagerProvider) {
    return new HomeActivity_MembersInjector(
        fragmentInjectorProvider,
        mActivityHelperProvider,
        mPreferenceUtilsProvider,
        factoryProvider,
        eventManagerProvider,
        configManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Inherited fields are filled first, in the order root module, base activity, then view-model
    // base, and the field owned by HomeActivity last.
    ModuleRootActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectMActivityHelper(instance, mActivityHelperProvider.get());
    BaseActivity_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    VMBaseActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
    VMBaseActivity_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
  }

  public static void injectConfigManager(HomeActivity instance, FirebaseConfigManager configManager) {
    // Writes the field directly, so configManager must be visible to this package.
    instance.configManager = configManager;
  }
}
