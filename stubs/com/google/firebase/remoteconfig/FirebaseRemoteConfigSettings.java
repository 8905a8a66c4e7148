// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (Remote Config is
// not served here): settings of fetches from the remote service, which the local one has no use for.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        /**
         * The interval is dropped here, where the real builder keeps it in the settings it builds.
         */
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
