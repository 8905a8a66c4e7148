/*
 * Shared helpers for the ritual tests: seeding the demo user, opening screens under Robolectric,
 * reading Firestore documents, and tapping views by their text. start keeps one live screen at a
 * time by tearing down the previous controller. Every start and tap drains the main looper, so
 * click handlers and queued callbacks have run before the caller asserts. The Firestore helpers
 * call getResult straight away, so they expect the query task to be complete when get() returns.
 */
package com.lorberia.thrive.ritual;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.models.course.UserCourse;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.screens.home.HomeActivityTest;
import com.lorberia.thrive.store.SharedPrefManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The seeded demo user (course moved so today is its third day) and taps on what a screen shows. */
final class RitualScreens {

    static void seedDemoUser(long utcOffsetMin) throws Exception {
        // The base demo data must be seeded first, because the game progress read below comes from
        // the seeded gp-demo document.
        HomeActivityTest.seedDemoUser();
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefManager prefs = SharedPrefManager.getInstance(context);
        prefs.setUserUTCOffset(context, utcOffsetMin);
        prefs.setUserGameProgress(document("userGameProgress", "gp-demo").toObject(UserGameProgress.class));
    }

    /**
     * A static field, so it is shared by every test that uses these helpers; it holds the last
     * controller so the next start can destroy it.
     */
    private static ActivityController<?> started;

    /** Starts the screen as Android would; the one a test started before is stopped, so it hears no events. */
    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        if (started != null) started.pause().stop().destroy();
        // setClass points the intent at the screen, so a test can pass a bare new Intent() that
        // carries only extras.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
        started = controller;
        A activity = controller.setup().get();
        idle();
        return activity;
    }

    static com.google.firebase.firestore.DocumentSnapshot document(String collection, String id) {
        return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult();
    }

    static UserCourse demoCourse() {
        return document("userCourses", "uc-demo").toObject(UserCourse.class);
    }

    static List<com.google.firebase.firestore.DocumentSnapshot> where(String collection, String field, Object value) {
        return FirebaseFirestore.getInstance().collection(collection).whereEqualTo(field, value).get().getResult().getDocuments();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the nearest clickable view around the text, then lets the callbacks run. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The dialog shown under the tag, its list laid out so its rows exist. */
    static View dialog(FragmentActivity activity, String tag) {
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        // An exact width of 1080 and a height of at most 1920 give the dialog a real size; without
        // measure and layout its list would create no rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static View find(View view, String text) {
        // Searches depth-first, parent before children, and returns the first match; contentEquals
        // compares only the characters, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private RitualScreens() {
    }
}
