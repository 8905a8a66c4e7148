/*
 * Robolectric tests of the home screen's in-app update flow. Each test seeds a demo user, starts
 * the home screen and lets the main looper run, then reads the snackbars and views on screen. With
 * an update on offer, tapping the first snackbar's action shows a downloading message. Once
 * simulated time passes, a second message offers a reload whose tap logs an install event. The
 * update flag is reset after every test so one test's offer never leaks into the next.
 */
package com.lorberia.thrive.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.lorberia.thrive.R;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.home.HomeActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InAppReviewAndUpdateTest {

    @After
    public void noUpdate() {
        AppUpdateManager.setTestUpdateAvailable(false);
    }

    /**
     * Seeds the user before starting the screen, then advances the main looper by 500 ms of
     * simulated time so delayed startup work, such as showing a snackbar, has run before the test
     * looks.
     */
    private static HomeActivity startHome() throws Exception {
        HomeActivityTest.seedDemoUser();
        HomeActivity activity = HomeActivityTest.startHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /** The text of the snackbar showing over the screen, or null when none is. */
    private static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // A snackbar view that exists but is not shown counts as no snackbar, so a dismissed
        // leftover does not make the no-update test fail.
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    @Test
    public void noUpdateOnOfferShowsNoSnackbar() throws Exception {
        HomeActivity activity = startHome();
        assertNull(snackbar(activity));
        assertFalse(activity.isInAppUpdateSnackbarShown);
    }

    @Test
    public void anUpdateOnOfferIsDownloadedAndInstalledFromItsSnackbars() throws Exception {
        AppUpdateManager.setTestUpdateAvailable(true);
        HomeActivity activity = startHome();
        assertEquals(activity.getString(R.string.new_update_available), snackbar(activity));

        // The action button of the update snackbar starts the download; idling delivers the work
        // the click posts.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(shows(content, activity.getString(R.string.downloading_update)));

        // Advances simulated time by 1500 ms, after which the download is expected to have
        // finished and the reload message to be on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(shows(content, activity.getString(R.string.latest_app_downloaded)));
        View reload = findText(content, activity.getString(R.string.reload));
        reload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The install tap is checked only through the log line that the push tests' tracked helper
        // searches for.
        assertTrue(PushMessagingTest.tracked("uC_homeScreen_installInAppUpdate"));
    }

    private static boolean shows(View root, String text) {
        View found = findText(root, text);
        return found != null && found.isShown();
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            // Children are walked from last to first, so among several matching views the one
            // added latest, which is drawn on top (such as a snackbar over the content), is
            // returned.
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
