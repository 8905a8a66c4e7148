/*
 * Static helpers for the app's special permissions. The check methods query system services for
 * the current state, and the request methods open the matching system settings screen with
 * startActivityForResult. The int constants serve both as the request codes passed there and as
 * the permission ids callers switch on, so a returning result can be matched to its permission.
 * Checks for features that older API levels lack report granted.
 */
package com.lorberia.thrive.common.permission;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorberia.thrive.receivers.DeviceAdminReceiver;

import java.util.List;

public class PermissionUtil {

    /**
     * The values must stay distinct because they are compared in switch statements and against
     * request codes.
     */
    public static final int OVERLAY_REQUEST_PERMISSION = 0;
    public static final int BATTERY_OPT_REQUEST_PERMISSION = 1;
    public static final int ADMIN_PERMISSION = 2;
    public static final int CODE_ACCESSIBILITY_PERMISSION = 3;
    public static final int APP_USAGE_REQUEST_PERMISSION = 4;

    public static boolean isAccessibilityServiceEnabled(
            Context context,
            Class<? extends AccessibilityService> accessibilityService) {

        AccessibilityManager accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        // FEEDBACK_ALL_MASK asks for enabled services of every feedback type.
        List<AccessibilityServiceInfo> enabledServices =
                accessibilityManager.getEnabledAccessibilityServiceList(
                        AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

        // A service counts only when both its package and its class name match this app and the
        // given class.
        for (AccessibilityServiceInfo enabledServiceInfo : enabledServices) {

            ServiceInfo enabledServiceInfoObj = enabledServiceInfo.getResolveInfo().serviceInfo;

            if (enabledServiceInfoObj.packageName.equals(context.getPackageName())
                    && enabledServiceInfoObj.name.equals(accessibilityService.getName()))
                return true;
        }

        return false;
    }

    public static boolean isOverlayPermissionEnabled(Context context) {
        // Below API 23 the overlay permission is granted at install, so it counts as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (!Settings.canDrawOverlays(context)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isBatteryPermissionEnabled(Context context) {
        PowerManager powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        String packageName = context.getPackageName();
        // Below API 23 there is no battery optimization whitelist, so the check passes. From API
        // 23 on, the app must be on it.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || powerManager.isIgnoringBatteryOptimizations(packageName);
    }

    public static boolean isAdminPermissionEnabled(Context context) {
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName componentName = new ComponentName(context, DeviceAdminReceiver.class);
        // Active only when the user has enabled DeviceAdminReceiver as a device administrator.
        return devicePolicyManager.isAdminActive(componentName);
    }

    public static boolean isUsageStatsPermissionEnabled(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return true;
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Checked for this app's own uid and package. Any mode other than MODE_ALLOWED, including
        // MODE_DEFAULT, is reported as not granted.
        int mode = appOpsManager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Opens the battery optimization settings
     *
     * @param activity activity that receives the result
     */
    public static void requestBatteryPermission(AppCompatActivity activity) {
        // Opens the general list of battery optimization settings, not a prompt for this app, so
        // the user has to find the app there.
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        activity.startActivityForResult(intent, BATTERY_OPT_REQUEST_PERMISSION);
    }

    public static void requestAdminPermission(AppCompatActivity activity) {
        Intent deviceAdminPermissionIntent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        // The receiver named here is the same one isAdminPermissionEnabled checks.
        deviceAdminPermissionIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(activity.getApplicationContext(), DeviceAdminReceiver.class));
        // The system's add-admin screen shows this explanation string to the user.
        deviceAdminPermissionIntent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Additional text explaining why we need this permission");
        activity.startActivityForResult(deviceAdminPermissionIntent, ADMIN_PERMISSION);
    }

    public static void requestOverlayPermission(Context context, AppCompatActivity activity) {
        final String packageName = context.getPackageName();
        final Intent overlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package URI opens this app's own overlay setting instead of the full list.
        overlayIntent.setData(Uri.parse("package:" + packageName));
        activity.startActivityForResult(overlayIntent, OVERLAY_REQUEST_PERMISSION);
    }

    public static void requestAccessibilityPermission(Context context, AppCompatActivity activity) {
        final Intent accessibilityIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // Opens the general accessibility settings, and isAccessibilityServiceEnabled is the way
        // to check the outcome.
        activity.startActivityForResult(accessibilityIntent, CODE_ACCESSIBILITY_PERMISSION);
    }

    public static void requestUsageAccessPermission(AppCompatActivity activity) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Results return with APP_USAGE_REQUEST_PERMISSION, and isUsageStatsPermissionEnabled
        // reads the outcome.
        activity.startActivityForResult(intent, APP_USAGE_REQUEST_PERMISSION);
    }


    /**
     * Reports whether all permissions are granted
     *
     * @return always true
     */
    public static boolean arePermissionsGranted(Context context) {
        return true;
    }

}
