/*
 * Drives the permissions screen through one grant, starting it with a wrapped course. It checks
 * the three rows and the disabled complete button, then taps the overlay switch. It answers the
 * settings request after granting overlay in Robolectric's settings and checks that the row shows
 * granted. Finally it checks that complete opens HomeActivity with the same course and finishes.
 */
package com.lorberia.thrive.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.permission.AppPermissionsActivity;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.screens.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPermissionsActivityTest {

    @Test
    public void grantingAPermissionRefreshesItsRowAndCompleteGoesHomeWithTheCourse() {
        UserCourse course = new UserCourse();
        course.setId("uc-demo");
        // The course goes under the extra key userCourse, wrapped with Parceler.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppPermissionsActivity.class)
                .putExtra("userCourse", Parcels.wrap(course));
        AppPermissionsActivity activity = Robolectric.buildActivity(AppPermissionsActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_permissions);
        // Measuring and laying out give the RecyclerView a size so it creates row views; without
        // them getChildAt(0) returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Three rows match the three entries that PermissionsStore builds.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Display over other apps", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_permission)).getText().toString());
        // Complete starts disabled before any permission is granted.
        assertFalse(activity.findViewById(R.id.btn_permission_complete).isEnabled());

        rows.getChildAt(0).findViewById(R.id.sw_permission).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Tapping the overlay switch has to start the overlay settings screen for a result.
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());

        // The grant is set before the result is delivered, so the check that runs on the result
        // sees overlay allowed.
        ShadowSettings.setCanDrawOverlays(true);
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, null);
        // Laying out again lets the rebound row reach the visible child before its switch is read.
        rows.layout(0, 0, 1080, 1920);
        assertTrue(((Switch) rows.getChildAt(0).findViewById(R.id.sw_permission)).isChecked());

        activity.findViewById(R.id.btn_permission_complete).performClick();
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The course comes back under INTENT_USER_COURSE, the key RewardActivity also uses for
        // HomeActivity, and keeps its id.
        UserCourse passed = Parcels.unwrap(home.getParcelableExtra("INTENT_USER_COURSE"));
        assertEquals("uc-demo", passed.getId());
        assertTrue(activity.isFinishing());
    }
}
