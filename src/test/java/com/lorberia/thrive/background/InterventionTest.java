/*
 * Robolectric tests of the screen-time interventions. The main test starts the intervention
 * service in the foreground with the app's process reported as cached. It then drives the service
 * with screen-on broadcasts and an intervene request, reading the overlay windows straight from
 * the shadow window manager. Finally it destroys the service and fires the alarm left behind to
 * check that the alarm starts the service again. Other tests check that the device admin receiver
 * declares the force-lock policy and that the settings screen lists two interventions. The default
 * time zone is restored after each test.
 */
package com.lorberia.thrive.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.admin.DeviceAdminInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.interventions.InterventionSettingsActivity;
import com.lorberia.thrive.receivers.DeviceAdminReceiver;
import com.lorberia.thrive.service.ThriveInterventionHandlerService;
import com.lorberia.thrive.service.ThriveInterventionService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterventionTest {

    /**
     * Captured when the test instance is built, before any test changes the default zone, so
     * restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A zone where it is now noon, outside the late hour in which no overlay is shown. */
    private static void atNoon() {
        // Picks the GMT offset that makes the local hour 12. For example, at 15:00 UTC the offset
        // is 12 - 15 = -3 and the zone is "GMT-3", while at 09:00 UTC it is "GMT+3". The offset
        // stays within -11 to +12, all valid GMT zone ids.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = 12 - utcHour;
        TimeZone.setDefault(TimeZone.getTimeZone(offset >= 0 ? "GMT+" + offset : "GMT" + offset));
    }

    private static List<View> overlays(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Every view added through the window manager appears in this list, so it holds exactly
        // the overlays the service has on screen.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    @Test
    public void serviceRunsInTheForegroundShowsTheOverlayOnScreenOnAndIsRestartedByItsAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        atNoon();
        ShadowSettings.setCanDrawOverlays(true);
        // Reports the app's own process as cached rather than in the foreground; the test sets
        // this before the service starts.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));

        ServiceController<ThriveInterventionService> controller = Robolectric.buildService(ThriveInterventionService.class,
                new Intent(app, ThriveInterventionService.class).setAction(ThriveInterventionService.ACTION_START_THRIVE_SERVICE));
        // Creates the service and delivers one start command with flags 0 and start id 1, using
        // the start action carried by the intent built above.
        ThriveInterventionService service = controller.create().startCommand(0, 1).get();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        // The service must have called startForeground with notification id 1, the title string
        // and a non-empty text.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.fs_notification_title), foreground.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(foreground.extras.getCharSequence(Notification.EXTRA_TEXT).length() > 0);

        // A phone that has been touched is in touch mode, where a new window gets no focused view of its own.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Idling the main looper lets the registered receiver handle the broadcast before the
        // windows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> shown = overlays(service);
        assertEquals(1, shown.size());
        // A newly shown overlay's timer starts at thirty seconds.
        assertEquals("00:30", ((TextView) shown.get(0).findViewById(R.id.tv_timer)).getText().toString());
        shown.get(0).findViewById(R.id.btn_cancel).performClick();
        assertEquals(0, overlays(service).size());

        // Within the five-minute cooldown a screen-on shows nothing; an intervene request does.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, overlays(service).size());
        // executeIntervention builds the start intent for the handler service naming an app
        // package; unlike screen-on, this request still shows an overlay during the cooldown.
        Robolectric.buildService(ThriveInterventionHandlerService.class,
                ThriveInterventionHandlerService.executeIntervention(app, "some.app")).create().startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, overlays(service).size());
        // Back on the overlay goes to the home screen and removes it.
        View overlay = overlays(service).get(0);
        // Both the down and the up event of Back are sent, making a full key press.
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(0, overlays(service).size());

        // Destroying the service leaves an alarm scheduled. Sending its PendingIntent directly
        // plays the alarm firing, and the next started service must be this service with the start
        // action.
        controller.destroy();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(ThriveInterventionService.class.getName(), restart.getComponent().getClassName());
        assertEquals(ThriveInterventionService.ACTION_START_THRIVE_SERVICE, restart.getAction());
    }

    @Test
    public void theDeviceAdminDeclaresTheScreenLockTheOverlayAsksFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = app.getPackageManager().getReceiverInfo(
                new ComponentName(app, DeviceAdminReceiver.class), PackageManager.GET_META_DATA);
        // DeviceAdminInfo reads the policies from the receiver's metadata, so this fails if the
        // declared policy list lacks force-lock.
        assertTrue(new DeviceAdminInfo(app, receiver).usesPolicy(DeviceAdminInfo.USES_POLICY_FORCE_LOCK));
    }

    @Test
    public void settingsScreenListsTheInterventions() {
        InterventionSettingsActivity activity = Robolectric.buildActivity(InterventionSettingsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.interventionSettingsRecyclerView);
        // Without an explicit measure and layout the RecyclerView attaches no rows, and getChildAt
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Glance reminder", ((TextView) list.getChildAt(0).findViewById(R.id.tv_appTitle)).getText().toString());
        assertEquals("Full screen pause", ((TextView) list.getChildAt(1).findViewById(R.id.tv_appTitle)).getText().toString());
    }
}
