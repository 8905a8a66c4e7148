/*
 * Fills the injectable fields of a BaseActivity from three Dagger providers. The providers are
 * stored at construction and queried only when injectMembers runs, so each injection receives
 * whatever instance the binding behind each provider hands out at that moment. The fragment
 * injector is written through the parent type's static setter, and the two static setters here let
 * injectors of subclasses write the same fields without building this class.
 */
package com.lorberia.thrive.common;

import com.lorberia.thrive.common.dagger.ModuleRootActivity_MembersInjector;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  /**
   * Static factory that does the same as the constructor, so callers can obtain the injector as
   * the MembersInjector interface.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new BaseActivity_MembersInjector(
        fragmentInjectorProvider, mActivityHelperProvider, mPreferenceUtilsProvider);
  }

  /**
   * Writes the parent-class field first and this class's own fields after it; each provider's
   * get() is called exactly once per call.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    ModuleRootActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectMActivityHelper(instance, mActivityHelperProvider.get());
    injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }

  /**
   * Static and public so VMBaseActivity_MembersInjector can reuse this exact field write for its
   * subclass instances.
   */
  public static void injectMActivityHelper(BaseActivity instance, ActivityHelper mActivityHelper) {
    instance.mActivityHelper = mActivityHelper;
  }

  public static void injectMPreferenceUtils(
      BaseActivity instance, SharedPrefManager mPreferenceUtils) {
    instance.mPreferenceUtils = mPreferenceUtils;
  }
}
