/*
 * Dagger factory whose get builds a new FirebaseConfigManager on every call, while the factory
 * itself is shared.
 */
package com.lorberia.thrive.helpers;

import dagger.internal.Factory;

public final class FirebaseConfigManager_Factory implements Factory<FirebaseConfigManager> {
  @Override
  public FirebaseConfigManager get() {
    return newInstance();
  }

  public static FirebaseConfigManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseConfigManager newInstance() {
    return new FirebaseConfigManager();
  }

  /**
   * The holder class creates the shared factory lazily, on the first create call.
   */
  private static final class InstanceHolder {
    private static final FirebaseConfigManager_Factory INSTANCE = new FirebaseConfigManager_Factory();
  }
}
