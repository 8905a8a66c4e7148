/*
 * Populates four fields of a BaseFragment: the activity helper, the resource provider, the
 * shared-preference manager and a ViewModelProvider.Factory, each taken from a Dagger provider.
 * The binding type B only matches the generic fragment type. Providers are stored at construction
 * and queried on every injectMembers call, and the static setters are public so that
 * VMBaseFragment_MembersInjector can write these same inherited fields for its subclass.
 */
package com.lorberia.thrive.common;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<B extends ViewDataBinding>
    implements MembersInjector<BaseFragment<B>> {
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BaseFragment_MembersInjector(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.factoryProvider = factoryProvider;
  }

  public static <B extends ViewDataBinding> MembersInjector<BaseFragment<B>> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BaseFragment_MembersInjector<B>(
        mActivityHelperProvider, mResourceProvider, mPreferenceUtilsProvider, factoryProvider);
  }

  /**
   * Calls each provider's get() once, in field order; the writes are independent of each other.
   */
  @Override
  public void injectMembers(BaseFragment<B> instance) {
    injectMActivityHelper(instance, mActivityHelperProvider.get());
    injectMResourceProvider(instance, mResourceProvider.get());
    injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Reused by VMBaseFragment_MembersInjector, so changing this setter also changes how subclass
   * fragments are filled.
   */
  public static <B extends ViewDataBinding> void injectMActivityHelper(
      BaseFragment<B> instance, ActivityHelper mActivityHelper) {
    instance.mActivityHelper = mActivityHelper;
  }

  public static <B extends ViewDataBinding> void injectMResourceProvider(
      BaseFragment<B> instance, ResourceProvider mResourceProvider) {
    instance.mResourceProvider = mResourceProvider;
  }

  public static <B extends ViewDataBinding> void injectMPreferenceUtils(
      BaseFragment<B> instance, SharedPrefManager mPreferenceUtils) {
    instance.mPreferenceUtils = mPreferenceUtils;
  }

  /**
   * Writes the inherited factory field; VMBaseFragment_MembersInjector calls this for its
   * factoryProvider, separately from its own viewModelFactory.
   */
  public static <B extends ViewDataBinding> void injectFactory(BaseFragment<B> instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
