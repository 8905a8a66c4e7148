/*
 * Builds ShopViewModel instances for Dagger. get() first constructs one with a ShopService from
 * its provider, then sets the two BaseViewModel members, the ResourceProvider and the
 * SharedPrefManager, through BaseViewModel_MembersInjector. Every get() asks each provider again
 * and returns a new ViewModel, so construction comes first and field injection second.
 */
package com.lorberia.thrive.screens.home.game.shop;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.ShopService;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
    private final Provider<ShopService> shopServiceProvider;

    private final Provider<ResourceProvider> mResourceProvider;

    private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

    public ShopViewModel_Factory(Provider<ShopService> shopServiceProvider,
            Provider<ResourceProvider> mResourceProvider,
            Provider<SharedPrefManager> mPreferenceUtilsProvider) {
        this.shopServiceProvider = shopServiceProvider;
        this.mResourceProvider = mResourceProvider;
        this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    }

    @Override
    public ShopViewModel get() {
        // Members are injected only after construction, so they are not yet set while
        // ShopViewModel's constructor runs.
        ShopViewModel instance = newInstance(shopServiceProvider.get());
        BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
        BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
        return instance;
    }

    public static ShopViewModel_Factory create(Provider<ShopService> shopServiceProvider,
            Provider<ResourceProvider> mResourceProvider,
            Provider<SharedPrefManager> mPreferenceUtilsProvider) {
        return new ShopViewModel_Factory(shopServiceProvider, mResourceProvider, mPreferenceUtilsProvider);
    }

    /**
     * Creates the ViewModel without its BaseViewModel members; callers of this method alone must
     * inject them.
     */
    public static ShopViewModel newInstance(ShopService shopService) {
        return new ShopViewModel(shopService);
    }
}
