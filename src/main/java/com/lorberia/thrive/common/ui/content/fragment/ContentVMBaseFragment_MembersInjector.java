/*
 * Fills the viewModelFactory field of ContentVMBaseFragment for any pair of type arguments. Dagger
 * obtains the injector through create. injectMembers asks the provider for a factory each time it
 * runs, so whether fragments share one factory depends on the provider's scope.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentVMBaseFragment_MembersInjector<M extends ViewModel, B extends ViewDataBinding>
    implements MembersInjector<ContentVMBaseFragment<M, B>> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ContentVMBaseFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <M extends ViewModel, B extends ViewDataBinding>
      MembersInjector<ContentVMBaseFragment<M, B>> create(
          Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ContentVMBaseFragment_MembersInjector<M, B>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContentVMBaseFragment<M, B> instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <M extends ViewModel, B extends ViewDataBinding>
      void injectViewModelFactory(ContentVMBaseFragment<M, B> instance,
          ViewModelProvider.Factory viewModelFactory) {
    // Direct field write, so viewModelFactory must stay visible to this package; the static form
    // lets other injectors set it without a Provider.
    instance.viewModelFactory = viewModelFactory;
  }
}
