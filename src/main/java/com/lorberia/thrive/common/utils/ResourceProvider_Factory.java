/*
 * Dagger factory that builds a ResourceProvider from a Context provider and a Gson provider.
 */
package com.lorberia.thrive.common.utils;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProvider_Factory implements Factory<ResourceProvider> {
  private final Provider<Context> mContextProvider;

  private final Provider<Gson> gsonProvider;

  public ResourceProvider_Factory(Provider<Context> mContextProvider, Provider<Gson> gsonProvider) {
    this.mContextProvider = mContextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResourceProvider get() {
    // Each call asks both providers again and builds a new ResourceProvider, so this factory
    // caches nothing itself.
    return newInstance(mContextProvider.get(), gsonProvider.get());
  }

  /**
   * create only wraps the providers; nothing is resolved until get is called.
   */
  public static ResourceProvider_Factory create(Provider<Context> mContextProvider,
      Provider<Gson> gsonProvider) {
    return new ResourceProvider_Factory(mContextProvider, gsonProvider);
  }

  public static ResourceProvider newInstance(Context mContext, Gson gson) {
    return new ResourceProvider(mContext, gson);
  }
}
