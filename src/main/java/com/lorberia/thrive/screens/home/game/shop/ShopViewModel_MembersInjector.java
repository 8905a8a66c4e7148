/*
 * Fills the two BaseViewModel members of an already built ShopViewModel, the ResourceProvider and
 * the SharedPrefManager, by delegating to BaseViewModel_MembersInjector. It repeats the field step
 * of ShopViewModel_Factory.get but leaves construction, and so the ShopService argument, to
 * whoever created the instance.
 */
package com.lorberia.thrive.screens.home.game.shop;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ShopViewModel_MembersInjector implements MembersInjector<ShopViewModel> {
    private final Provider<ResourceProvider> mResourceProvider;

    private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

    public ShopViewModel_MembersInjector(Provider<ResourceProvider> mResourceProvider,
            Provider<SharedPrefManager> mPreferenceUtilsProvider) {
        this.mResourceProvider = mResourceProvider;
        this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    }

    public static MembersInjector<ShopViewModel> create(Provider<ResourceProvider> mResourceProvider,
            Provider<SharedPrefManager> mPreferenceUtilsProvider) {
        return new ShopViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);}


    @Override
	public void injectMembers(ShopViewModel instance) {
        // A value is fetched from each provider on every call, so injecting twice may set
        // different objects if the providers are not scoped.
        BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
        BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    }
}
