/*
 * Tap callback passing the PermissionData of the tapped list item.
 */
package com.lorberia.thrive.listeners;

import com.lorberia.thrive.models.PermissionData;

public interface PermissionsListListener {
    void onItemClick(PermissionData data);
}
