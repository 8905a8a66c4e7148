/*
 * Lazily creates one shared store that reads intervention entries from a configurer obtained with
 * the first Context passed in; later calls ignore their Context argument.
 */
package com.lorberia.thrive.store;

import android.content.Context;

import com.lorberia.thrive.common.interventions.InterventionDataConfigurer;
import com.lorberia.thrive.models.InterventionData;

import java.util.ArrayList;

public class InterventionsConfigStore {

    private static InterventionsConfigStore interventionsConfigStore = null;

    private Context context = null;
    private InterventionDataConfigurer interventionDataConfigurer = null;

    private InterventionsConfigStore(Context context) {
        // The first Context is kept for the store's whole lifetime.
        this.context = context;
        this.interventionDataConfigurer = InterventionDataConfigurer.getInstance(context);
    }


    public static synchronized InterventionsConfigStore getInstance(Context context) {
        if (interventionsConfigStore == null) {
            interventionsConfigStore = new InterventionsConfigStore(context);
        }
        return interventionsConfigStore;
    }

    public InterventionData getInterventionData() {
        // Returns only the first entry, so the configurer's list must hold at least one item or
        // get(0) throws.
        return this.interventionDataConfigurer.getInterventionDataList().get(0);
    }

    public ArrayList<InterventionData> getInterventionDataList() {
        return this.interventionDataConfigurer.getInterventionDataList();
    }
}
