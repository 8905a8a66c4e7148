/*
 * Supplies MusicServiceConnection by taking a Context from its provider on each get() and handing
 * it with the module to the static provide method. That method calls
 * CoreModule.provideMusicServiceConnection and rejects a null result.
 */
package com.lorberia.thrive.common.dagger.core;

import android.content.Context;

import com.lorberia.thrive.media.MusicServiceConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideMusicServiceConnectionFactory implements Factory<MusicServiceConnection> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideMusicServiceConnectionFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicServiceConnection get() {
    return provideMusicServiceConnection(module, contextProvider.get());
  }

  public static CoreModule_ProvideMusicServiceConnectionFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideMusicServiceConnectionFactory(module, contextProvider);
  }

  /**
   * Callers that already hold a Context can use this directly and bypass the provider. A null from
   * the module still throws NullPointerException.
   */
  public static MusicServiceConnection provideMusicServiceConnection(CoreModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMusicServiceConnection(context));
  }
}
