/*
 * Dagger factory that builds a MusicServiceConnection from an injected Context and service
 * ComponentName.
 */
package com.lorberia.thrive.media;

import android.content.ComponentName;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicServiceConnection_Factory implements Factory<MusicServiceConnection> {
  private final Provider<Context> contextProvider;

  private final Provider<ComponentName> serviceComponentProvider;

  public MusicServiceConnection_Factory(Provider<Context> contextProvider,
      Provider<ComponentName> serviceComponentProvider) {
    this.contextProvider = contextProvider;
    this.serviceComponentProvider = serviceComponentProvider;
  }

  @Override
  public MusicServiceConnection get() {
    // Each get resolves both providers again and returns a new connection; nothing is cached here.
    return newInstance(contextProvider.get(), serviceComponentProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static MusicServiceConnection_Factory create(Provider<Context> contextProvider,
      Provider<ComponentName> serviceComponentProvider) {
    return new MusicServiceConnection_Factory(contextProvider, serviceComponentProvider);
  }

  /**
   * Builds the connection straight from already-resolved arguments without touching any provider.
   */
  public static MusicServiceConnection newInstance(Context context,
      ComponentName serviceComponent) {
    return new MusicServiceConnection(context, serviceComponent);
  }
}
