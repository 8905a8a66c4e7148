/*
 * Injects a VMBaseFragment, a BaseFragment subtype, with five fields: the four inherited ones
 * through BaseFragment_MembersInjector's static setters and its own viewModelFactory. Two
 * providers have the same type, ViewModelProvider.Factory: factoryProvider fills the inherited
 * factory field and viewModelFactoryProvider fills viewModelFactory. Whether they hand out the
 * same object depends on their bindings. M is bounded only by ViewModel here, not by
 * BaseViewModel.
 */
package com.lorberia.thrive.common;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VMBaseFragment_MembersInjector<M extends ViewModel, B extends ViewDataBinding>
    implements MembersInjector<VMBaseFragment<M, B>> {
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The two factory providers share one type, so swapping them here or in create still compiles
   * but writes each factory into the other's field.
   */
  public VMBaseFragment_MembersInjector(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.factoryProvider = factoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <M extends ViewModel, B extends ViewDataBinding>
      MembersInjector<VMBaseFragment<M, B>> create(
          Provider<ActivityHelper> mActivityHelperProvider,
          Provider<ResourceProvider> mResourceProvider,
          Provider<SharedPrefManager> mPreferenceUtilsProvider,
          Provider<ViewModelProvider.Factory> factoryProvider,
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VMBaseFragment_MembersInjector<M, B>(
        mActivityHelperProvider,
        mResourceProvider,
        mPreferenceUtilsProvider,
        factoryProvider,
        viewModelFactoryProvider);
  }

  /**
   * Inherited fields are written before the subclass field, and each provider's get() is called
   * exactly once per injection.
   */
  @Override
  public void injectMembers(VMBaseFragment<M, B> instance) {
    BaseFragment_MembersInjector.injectMActivityHelper(instance, mActivityHelperProvider.get());
    BaseFragment_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseFragment_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    BaseFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes only the subclass field; the inherited factory field is left to
   * BaseFragment_MembersInjector.injectFactory.
   */
  public static <M extends ViewModel, B extends ViewDataBinding>
      void injectViewModelFactory(VMBaseFragment<M, B> instance,
          ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
