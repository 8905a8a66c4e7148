/*
 * Fills the injected fields of a CalendarDailyViewFragment for Dagger. It holds five providers and
 * takes one value from each on every injectMembers call. The first four values go through the base
 * fragment's injector, and the event manager is written straight into the fragment's eventManager
 * field. Whether these are shared or new instances depends on how each provider is bound.
 */
package com.lorberia.thrive.screens.home.calendar;

import androidx.lifecycle.ViewModelProvider;

import com.lorberia.thrive.common.BaseFragment_MembersInjector;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarDailyViewFragment_MembersInjector implements MembersInjector<CalendarDailyViewFragment> {
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<IEventManager> eventManagerProvider;

  public CalendarDailyViewFragment_MembersInjector(Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<IEventManager> eventManagerProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.factoryProvider = factoryProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<CalendarDailyViewFragment> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<IEventManager> eventManagerProvider) {
    return new CalendarDailyViewFragment_MembersInjector(mActivityHelperProvider, mResourceProvider, mPreferenceUtilsProvider, factoryProvider, eventManagerProvider);
  }

  @Override
  public void injectMembers(CalendarDailyViewFragment instance) {
    // The base-class fields are filled before the fragment's own field, in provider order.
    BaseFragment_MembersInjector.injectMActivityHelper(instance, mActivityHelperProvider.get());
    BaseFragment_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseFragment_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
  }

  public static void injectEventManager(CalendarDailyViewFragment instance,
      IEventManager eventManager) {
    // A direct field write, so eventManager must be visible to classes in this package.
    instance.eventManager = eventManager;
  }
}
