// Stand-in for the Intercom SDK's Intercom client (io.intercom.android:intercom-sdk-base). Its
// messenger lives on Intercom's servers, so here it only keeps the launcher settings it is given.
package io.intercom.android.sdk;

import android.util.Log;

public class Intercom {
    public enum Visibility { VISIBLE, GONE }

    private static final Intercom CLIENT = new Intercom();

    private Visibility launcherVisibility = Visibility.GONE;
    private int bottomPadding;

    public static Intercom client() {
        return CLIENT;
    }

    public void setLauncherVisibility(Visibility visibility) {
        launcherVisibility = visibility;
        Log.d("Intercom", "launcher " + launcherVisibility);
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        Log.d("Intercom", "bottom padding " + this.bottomPadding);
    }

    public void displayMessenger() {
        Log.d("Intercom", "messenger opened");
    }
}
