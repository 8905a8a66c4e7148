/*
 * Produces a FragmentManager for the current BaseActivity. It pulls the activity from the provider
 * on each get() call and hands it to ActivityModule.provideFragmentManager. A null result from the
 * module method is turned into a NullPointerException by checkNotNullFromProvides.
 */
package com.lorberia.thrive.common.dagger;

import androidx.fragment.app.FragmentManager;

import com.lorberia.thrive.common.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
    private final Provider<BaseActivity> activityProvider;

    public ActivityModule_ProvideFragmentManagerFactory(Provider<BaseActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentManager get() {
        // Nothing is cached here, so each call asks the activity for its FragmentManager again.
        return provideFragmentManager(activityProvider.get());
    }

    public static ActivityModule_ProvideFragmentManagerFactory create(Provider<BaseActivity> activityProvider) {
        return new ActivityModule_ProvideFragmentManagerFactory(activityProvider);
    }

    public static FragmentManager provideFragmentManager(BaseActivity activity) {
        return Preconditions.checkNotNullFromProvides(ActivityModule.provideFragmentManager(activity));
    }
}
