/*
 * Injects a VMBaseActivity, which the shared setters show to be a BaseActivity subtype, with five
 * fields. The three inherited ones are written through the static setters of
 * ModuleRootActivity_MembersInjector and BaseActivity_MembersInjector, and this class adds the
 * ViewModelProvider.Factory and the IEventManager. M is bounded by BaseViewModel, B by
 * ViewDataBinding; neither affects which values are supplied.
 */
package com.lorberia.thrive.common;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.lorberia.thrive.common.dagger.ModuleRootActivity_MembersInjector;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VMBaseActivity_MembersInjector<M extends BaseViewModel, B extends ViewDataBinding>
    implements MembersInjector<VMBaseActivity<M, B>> {
  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<IEventManager> eventManagerProvider;

  /**
   * The five providers are positional, and the order here must match the order in which create and
   * the binding pass them.
   */
  public VMBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<IEventManager> eventManagerProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.factoryProvider = factoryProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  public static <M extends BaseViewModel, B extends ViewDataBinding>
      MembersInjector<VMBaseActivity<M, B>> create(
          Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
          Provider<ActivityHelper> mActivityHelperProvider,
          Provider<SharedPrefManager> mPreferenceUtilsProvider,
          Provider<ViewModelProvider.Factory> factoryProvider,
          Provider<IEventManager> eventManagerProvider) {
    return new VMBaseActivity_MembersInjector<M, B>(
        fragmentInjectorProvider,
        mActivityHelperProvider,
        mPreferenceUtilsProvider,
        factoryProvider,
        eventManagerProvider);
  }

  /**
   * Inherited fields are written first, through the parent injectors so each field is set by one
   * shared setter, then the two fields declared on this type; each provider is queried once.
   */
  @Override
  public void injectMembers(VMBaseActivity<M, B> instance) {
    ModuleRootActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectMActivityHelper(instance, mActivityHelperProvider.get());
    BaseActivity_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
  }

  /**
   * Static so the activity's own fields can be written without this injector, as the parent
   * injectors do for theirs.
   */
  public static <M extends BaseViewModel, B extends ViewDataBinding>
      void injectFactory(VMBaseActivity<M, B> instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  /**
   * Stores the event manager on the activity; it is set on every injection, replacing any earlier
   * value.
   */
  public static <M extends BaseViewModel, B extends ViewDataBinding>
      void injectEventManager(VMBaseActivity<M, B> instance, IEventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
