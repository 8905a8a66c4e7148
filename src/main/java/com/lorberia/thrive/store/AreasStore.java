/*
 * Lazily created shared instance whose only behavior is acting as a Firestore task failure
 * listener that logs and prints each exception.
 */
package com.lorberia.thrive.store;

import com.google.android.gms.tasks.OnFailureListener;
import com.lorberia.commons.logging.CrashLogger;

public class AreasStore implements OnFailureListener {

    public static AreasStore areasStore = null;

    public static AreasStore getInstance() {
        if (areasStore == null) {
            areasStore = new AreasStore();
        }
        return areasStore;
    }

    @Override
    public void onFailure(Exception e) {
        CrashLogger.INSTANCE.logAndPrintException(e);
    }
}
