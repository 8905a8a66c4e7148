/*
 * Supplies a Context by getting the BaseActivity from its provider on each get() call and passing
 * it to ActivityModule.provideContext. The static provideContext wraps that call in
 * Preconditions.checkNotNullFromProvides. If the module method returns null, that check throws
 * NullPointerException, so no null Context leaves this factory.
 */
package com.lorberia.thrive.common.dagger;

import android.content.Context;

import com.lorberia.thrive.common.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideContextFactory implements Factory<Context> {
    private final Provider<BaseActivity> activityProvider;

    public ActivityModule_ProvideContextFactory(Provider<BaseActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Context get() {
        return provideContext(activityProvider.get());
    }

    public static ActivityModule_ProvideContextFactory create(Provider<BaseActivity> activityProvider) {
        return new ActivityModule_ProvideContextFactory(activityProvider);
    }

    public static Context provideContext(BaseActivity activity) {
        return Preconditions.checkNotNullFromProvides(ActivityModule.provideContext(activity));
    }
}
