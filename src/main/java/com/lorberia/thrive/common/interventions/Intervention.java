/*
 * Contract each intervention implements: act on a context, given intervention data and a package
 * name.
 */
package com.lorberia.thrive.common.interventions;

import android.content.Context;

import com.lorberia.thrive.models.InterventionData;

public interface Intervention {
    void executeIntervention(Context context, InterventionData interventionData, String packageName);
}
