/*
 * Lazily created singleton whose constructor fills the list in a fixed order: overlay, battery
 * optimisation, device administrator. getPermissionsData returns that live list itself, so a
 * change made by any caller is seen by all.
 */
package com.lorberia.thrive.store;

import com.lorberia.thrive.common.permission.PermissionUtil;
import com.lorberia.thrive.models.PermissionData;

import java.util.ArrayList;

/**
 * Holds the permissions the app asks for, one row each; the list is shared and its granted flags
 * are refreshed in place by the permissions screen.
 */
public class PermissionsStore {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PermissionsStore permissionsStore = null;

    private final ArrayList<PermissionData> permissionsData = new ArrayList<>();

    private PermissionsStore() {
        // The row order reaches the screen as is; the permissions screen test expects the overlay
        // row first.
        permissionsData.add(new PermissionData(PermissionUtil.OVERLAY_REQUEST_PERMISSION,
                "Display over other apps"));
        permissionsData.add(new PermissionData(PermissionUtil.BATTERY_OPT_REQUEST_PERMISSION,
                "Ignore battery optimisation"));
        permissionsData.add(new PermissionData(PermissionUtil.ADMIN_PERMISSION,
                "Device administrator"));
    }

    /**
     * Synchronized, so two first calls on different threads cannot build two instances.
     */
    public static synchronized PermissionsStore getInstance() {
        if (permissionsStore == null) {
            permissionsStore = new PermissionsStore();
        }
        return permissionsStore;
    }

    public ArrayList<PermissionData> getPermissionsData() {
        return permissionsData;
    }
}
