// Stand-in for the Facebook SDK's FacebookSdk (com.facebook.android:facebook-core), of which the
// app uses only the application context. The Application calls sdkInitialize(this) in onCreate.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        // Throws IllegalStateException here; the Facebook SDK throws its own not-initialized
        // exception instead.
        if (applicationContext == null)
            throw new IllegalStateException("FacebookSdk.sdkInitialize was not called");
        return applicationContext;
    }
}
