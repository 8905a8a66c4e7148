// Stand-in for the Intercom SDK's Intercom client (io.intercom.android:intercom-sdk-base). Its
// messenger lives on Intercom's servers, so here it only logs the launcher settings it is given.
package io.intercom.android.sdk;

import android.util.Log;

public class Intercom {
    public enum Visibility { VISIBLE, GONE }

    private static final Intercom CLIENT = new Intercom();

    public static Intercom client() {
        return CLIENT;
    }

    public void setLauncherVisibility(Visibility visibility) {
        Log.d("Intercom", "launcher " + visibility);
    }

    public void setBottomPadding(int bottomPadding) {
        Log.d("Intercom", "bottom padding " + bottomPadding);
    }

    /**
     * Only logs; the real call opens Intercom's messenger screen.
     */
    public void displayMessenger() {
        Log.d("Intercom", "messenger opened");
    }
}
