/*
 * Builds AtomViewModelFactory instances. On each get() call it resolves the map of creators and
 * passes it to the AtomViewModelFactory constructor through the static newInstance.
 */
package com.lorberia.thrive.common.dagger;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class AtomViewModelFactory_Factory implements Factory<AtomViewModelFactory> {
    /**
     * Maps each ViewModel class to a Provider that creates it. The map arrives wrapped in a
     * Provider, so it is resolved only when get() runs.
     */
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public AtomViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public AtomViewModelFactory get() {
        return newInstance(creatorsProvider.get());
    }

    public static AtomViewModelFactory_Factory create(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider
    ) {
        return new AtomViewModelFactory_Factory(creatorsProvider);
    }

    /**
     * Constructs the factory with the map as supplied, without wrapping it or checking it for
     * null.
     */
    public static AtomViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        return new AtomViewModelFactory(creators);
    }
}
