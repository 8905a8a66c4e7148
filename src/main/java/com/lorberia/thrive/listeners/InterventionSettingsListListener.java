/*
 * Tap callback passing the tapped item's data and its list position.
 */
package com.lorberia.thrive.listeners;

import com.lorberia.thrive.models.InterventionData;

public interface InterventionSettingsListListener {
    void onItemClick(InterventionData data, int position);
}
