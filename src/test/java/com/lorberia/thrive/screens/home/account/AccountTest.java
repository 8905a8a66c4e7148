/*
 * Exercises the profile tab against the seeded demo user: guest details, linking or switching to a
 * Google account, logout, dark mode, terms, and name editing. setUp rebuilds what a signed-in
 * start leaves behind. That is the cached user, the name in preferences, and a LOGGED_IN channel
 * for this device. It also clears the UserStore and ChannelStore singletons so nothing carries
 * over from an earlier test. Each test opens Home through openProfile, taps views and idles the
 * main looper, then checks the Firestore documents, preferences and visible fragments. tearDown
 * destroys Home, clears the device's Google account and the AppCompat delegate list, and resets
 * the night mode, so one test's state cannot recreate or sign in the next.
 */
package com.lorberia.thrive.screens.home.account;

import static com.lorberia.thrive.screens.home.HomeActivityTest.document;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.models.accounts.ChannelStatus;
import com.lorberia.thrive.screens.WebViewActivity;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.home.HomeActivityTest;
import com.lorberia.thrive.screens.signin.SignInActivity;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.user.ChannelStore;
import com.lorberia.thrive.store.user.UserStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** The profile tab of Home: account screens, Google link or switch, logout, dark mode, legal pages, name. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Kept as a controller, not an activity, so tearDown can drive it through pause, stop and
     * destroy.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        HomeActivityTest.seedDemoUser();
        // The stores keep what an earlier test gave them (user, channel).
        for (Class<?> store : new Class<?>[]{UserStore.class, ChannelStore.class}) {
            for (Field field : store.getDeclaredFields()) {
                if (field.getType() == store) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // What the splash leaves for a signed-in user: the cached user, the name in prefs, the
        // device's channel.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The guest's channel for device-1, starting LOGGED_IN, which the logout and switch tests
        // later expect to change.
        FirebaseFirestore.seedDocument("channels/ch-demo", channel("demo-user", ChannelStatus.LOGGED_IN.toString()));
        // The empty callback only loads the user into the store's cache; the idle below lets that
        // load finish.
        UserStore.getInstance().getUserData(() -> { });
        SharedPrefManager prefs = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUserName(RuntimeEnvironment.getApplication(), "Demo");
        idle();
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the device account makes a later sign-in come back cancelled unless a test sets
        // a new account.
        GoogleSignIn.setDeviceAccount(null);
        if (home != null) {
            // Destroying Home removes its delegate, so a later night-mode change cannot recreate
            // it.
            home.pause().stop().destroy();
        }
        // With null, every live delegate is dropped.
        forgetOtherActivities(null);
        // Undoes the dark-mode test's MODE_NIGHT_YES for the tests after it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private static Map<String, Object> channel(String uid, String status) {
        // The channel fields for device-1 and display name Demo. The timestamps are fixed at 1 so
        // only status and uid differ between channels.
        Map<String, Object> fields = new HashMap<>();
        fields.put("deviceID", "device-1");
        fields.put("deviceToken", "token-0");
        fields.put("uid", uid);
        fields.put("uName", "Demo");
        fields.put("createdAtMs", 1L);
        fields.put("updatedAtMs", 1L);
        fields.put("status", status);
        return fields;
    }

    private HomeActivity activity() {
        return home.get();
    }

    /** Home as Android starts it, then its profile tab. */
    private Fragment openProfile() {
        // setup drives create, start and resume, as Android would on launch.
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        idle();
        ((BottomNavigationView) activity().findViewById(R.id.navigation)).setSelectedItemId(R.id.action_profile);
        idle();
        // Returns null if the profile fragment was not added under its TAG.
        return shown(FragmentAccountHome.TAG);
    }

    private Fragment openDetails() {
        click(openProfile(), R.id.iv_account_details_btn);
        // The details fragment is looked up by tag after the idle in click, once its transaction
        // has run.
        return shown(FragmentAccountDetails.TAG);
    }

    private Fragment shown(String tag) {
        return activity().getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    private static void click(Fragment fragment, int id) {
        view(fragment, id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the Google sign-in screen that the fragment started, with the device's account. */
    private void answerGoogleSignIn() {
        // Throws a NullPointerException if nothing was started for result, so this must follow a
        // tap that launches sign-in.
        ShadowActivity.IntentForResult request = shadowOf(activity()).getNextStartedActivityForResult();
        // Returns RESULT_OK with an empty intent, leaving the sign-in outcome to the device
        // account set through GoogleSignIn, or to none at all.
        shadowOf(activity()).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    /**
     * Activities of earlier tests are never destroyed here, so AppCompat would recreate them too on
     * a night-mode change; only the one under test (if any) stays registered.
     */
    @SuppressWarnings("unchecked")
    public static void forgetOtherActivities(Activity keep) throws Exception {
        // AppCompat keeps its static set of activity delegates in this field, which the reflection
        // reads.
        Field field = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        field.setAccessible(true);
        // keep must be a HomeActivity, or this throws a ClassCastException.
        AppCompatDelegate kept = keep == null ? null : ((HomeActivity) keep).getDelegate();
        ((Collection<WeakReference<AppCompatDelegate>>) field.get(null)).removeIf(ref -> ref.get() != kept);
    }

    @Test
    public void profileTabShowsTheGuestAccountAndItsDetails() {
        Fragment account = openProfile();
        // A guest sees the Google button on both the profile tab and the details screen.
        assertEquals(View.VISIBLE, view(account, R.id.btn_sign_in_google).getVisibility());

        click(account, R.id.iv_account_details_btn);
        Fragment details = shown(FragmentAccountDetails.TAG);
        assertEquals("Demo", text(details, R.id.tv_name));
        assertEquals(View.VISIBLE, view(details, R.id.btn_sign_in_google).getVisibility());
        // Logout is hidden for the anonymous guest; the logout test makes the user non-anonymous
        // for that reason.
        assertEquals(View.GONE, view(details, R.id.tv_logout).getVisibility());

        // Back pops the details fragment and returns to the profile tab.
        activity().getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertNotNull(shown(FragmentAccountHome.TAG));
    }

    @Test
    public void googleSignInLinksTheGuestAndSavesItsEmail() {
        GoogleSignIn.setDeviceAccount(new GoogleSignInAccount("link@example.com", "Lin", Uri.EMPTY));
        click(openProfile(), R.id.btn_sign_in_google);
        answerGoogleSignIn();

        // Linking keeps the guest's uid but makes the user non-anonymous, and then the Google
        // button hides.
        assertEquals("demo-user", FirebaseAuth.getInstance().getUid());
        assertFalse(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        assertEquals("link@example.com", document("users", "demo-user").get("email"));
        assertEquals(View.GONE, view(shown(FragmentAccountHome.TAG), R.id.btn_sign_in_google).getVisibility());
    }

    @Test
    public void googleAccountOfAnotherUserSwitchesToThatUser() throws Exception {
        // Creates a separate Google user and game progress, then signs the guest back in before
        // Home starts.
        String existing = seedExistingGoogleUser();

        Fragment details = openDetails();
        click(details, R.id.btn_sign_in_google);
        answerGoogleSignIn();
        // The existing-account dialog names the Google account's email.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_existing_account_body)).getText().toString().contains("back@example.com"));
        dialog.findViewById(R.id.btn_switch_to_previous_account).performClick();
        idle();

        // Switching makes the Google user current, fills preferences with its name, uid and game
        // progress, and updates the details screen.
        assertEquals(existing, FirebaseAuth.getInstance().getUid());
        SharedPrefManager prefs = SharedPrefManager.getInstance(activity());
        assertEquals("Bea", prefs.getUserName());
        assertEquals(existing, prefs.getUserId());
        assertEquals("Bea", text(details, R.id.tv_name));
        // The guest's channel is marked TRANSITIONED, not logged out.
        assertEquals(ChannelStatus.TRANSITIONED.toString(), document("channels", "ch-demo").get("status"));
        assertEquals("gp-bea", prefs.getUserGameProgress().getId());
        // Exactly one channel must exist for the existing user on device-1, so the switch writes
        // one and no duplicate.
        assertEquals(1, FirebaseFirestore.getInstance().collection("channels").whereEqualTo("uid", existing)
                .whereEqualTo("deviceID", "device-1").get().getResult().size());
    }

    @Test
    public void switchingOnADeviceWithoutAChannelOfTheGuestStillSignsInTheExistingAccount() throws Exception {
        String existing = seedExistingGoogleUser();
        // ch-demo now belongs to another uid, so the guest has no channel on this device to mark.
        FirebaseFirestore.seedDocument("channels/ch-demo", channel("someone-else", ChannelStatus.LOGGED_IN.toString()));

        click(openProfile(), R.id.btn_sign_in_google);
        answerGoogleSignIn();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_switch_to_previous_account).performClick();
        idle();

        // The switch still completes, and the existing user becomes current.
        assertEquals(existing, FirebaseAuth.getInstance().getUid());
    }

    /** A Google account that already has a user of its own, with its game progress; the guest stays signed in. */
    private static String seedExistingGoogleUser() throws Exception {
        GoogleSignInAccount google = new GoogleSignInAccount("back@example.com", "Bea", Uri.EMPTY);
        GoogleSignIn.setDeviceAccount(google);
        // Signing in with the credential is how the Google account's uid is obtained; the guest is
        // restored below.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(google.getIdToken(), null));
        String existing = FirebaseAuth.getInstance().getUid();
        FirebaseFirestore.seedDocument("users/" + existing, Map.of("id", existing, "uid", existing, "name", "Bea",
                "utcOffset", 60L, "darkModeStatus", "disabled"));
        // The existing user gets a copy of the demo progress under its own id and uid, which the
        // switch then loads into preferences.
        Map<String, Object> progress = new HashMap<>(document("userGameProgress", "gp-demo"));
        progress.put("id", "gp-bea");
        progress.put("uid", existing);
        FirebaseFirestore.seedDocument("userGameProgress/gp-bea", progress);
        // Home must start with the anonymous guest for the switch dialog to appear.
        FirebaseAuth.setCurrentUser(new FirebaseUser("demo-user", null, "Demo", null, null, true));
        return existing;
    }

    @Test
    public void logoutMarksTheChannelSignsOutAndGoesToSignIn() {
        // A non-anonymous user with an email, so the details screen shows the logout row.
        FirebaseAuth.setCurrentUser(new FirebaseUser("demo-user", "demo@example.com", "Demo", null, null, false));
        click(openDetails(), R.id.tv_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout).performClick();
        idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(ChannelStatus.LOGOUT.toString(), document("channels", "ch-demo").get("status"));
        // Logout clears the stored name to an empty string.
        assertEquals("", SharedPrefManager.getInstance(activity()).getUserName());
        // The sign-in screen starts and Home finishes, so back cannot return to it.
        Intent next = shadowOf(activity()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity().isFinishing());
    }

    @Test
    public void darkModeSwitchTurnsNightModeOnAndSavesItOnTheUser() throws Exception {
        Fragment account = openProfile();
        // Only this Home stays registered, so the night-mode change recreates this activity alone.
        forgetOtherActivities(activity());
        click(account, R.id.dark_mode_switch);

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("enabled", document("users", "demo-user").get("darkModeStatus"));
        // Home is recreated in night mode and comes back on the profile tab with the switch on.
        assertTrue(((android.widget.CompoundButton) view(shown(FragmentAccountHome.TAG), R.id.dark_mode_switch)).isChecked());
        // Night values keep its text readable on the dark window.
        int title = ((TextView) view(shown(FragmentAccountHome.TAG), R.id.tv_title)).getCurrentTextColor();
        // A luminance above 0.5 means light text, which the night resources supply.
        assertTrue(android.graphics.Color.luminance(title) > 0.5f);
    }

    @Test
    public void termsOpenInTheWebView() {
        click(openProfile(), R.id.iv_account_tnc_btn);
        Intent next = shadowOf(activity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        // The WebView activity is built from the started intent to show it loads the URL that the
        // intent passed.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("KEY_INTENT_URL"),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void editedNameIsSavedAndShownOnTheDetails() {
        click(openDetails(), R.id.tv_edit_name);
        Fragment edit = shown(FragmentEditName.TAG);
        // The navigation bar hides while the name editor is open.
        assertEquals(View.GONE, activity().findViewById(R.id.navigation).getVisibility());

        ((EditText) view(edit, R.id.et_name)).setText("Dana");
        click(edit, R.id.btn_edit_name_save);

        // Saving writes the name to the user document and to preferences, and the details screen
        // shows it.
        assertEquals("Dana", document("users", "demo-user").get("name"));
        assertEquals("Dana", SharedPrefManager.getInstance(activity()).getUserName());
        assertEquals("Dana", text(shown(FragmentAccountDetails.TAG), R.id.tv_name));
    }

    @Test
    public void saveStaysOffForTheStoredNameOrABlankOne() {
        click(openDetails(), R.id.tv_edit_name);
        Fragment edit = shown(FragmentEditName.TAG);
        EditText name = (EditText) view(edit, R.id.et_name);
        View save = view(edit, R.id.btn_edit_name_save);

        name.setText("   ");
        // An alpha of 0.4 marks save as off; a name of only spaces counts as blank.
        assertEquals(0.4f, save.getAlpha(), 0f);
        click(edit, R.id.btn_edit_name_save);
        // Tapping save while it is off leaves the editor open and writes nothing.
        assertNotNull(shown(FragmentEditName.TAG));

        name.setText("Dan");
        // An alpha of 1 marks save as on, since the name differs from the stored one and is not
        // blank.
        assertEquals(1f, save.getAlpha(), 0f);
        // Back to the stored name: nothing to save, the tap only goes back.
        name.setText("Demo");
        assertEquals(0.4f, save.getAlpha(), 0f);
        click(edit, R.id.btn_edit_name_save);
        // The tap returns to the details screen; the document check below shows nothing was
        // written.
        assertNotNull(shown(FragmentAccountDetails.TAG));
        assertEquals("Demo", document("users", "demo-user").get("name"));
    }

    @Test
    public void cancelledSignInOrDismissedExistingAccountKeepsTheGuest() {
        Fragment account = openProfile();
        // No Google account on the device: the sign-in comes back cancelled.
        click(account, R.id.btn_sign_in_google);
        // The button is disabled while sign-in is pending, which blocks a second request.
        assertFalse(view(account, R.id.btn_sign_in_google).isEnabled());
        answerGoogleSignIn();
        // With no device account the result is a cancellation, which re-enables the button.
        assertTrue(view(account, R.id.btn_sign_in_google).isEnabled());

        GoogleSignInAccount google = new GoogleSignInAccount("taken@example.com", "Tay", Uri.EMPTY);
        GoogleSignIn.setDeviceAccount(google);
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(google.getIdToken(), null));
        FirebaseAuth.setCurrentUser(new FirebaseUser("demo-user", null, "Demo", null, null, true));
        // The Google account now belongs to another user, so this attempt opens the
        // existing-account dialog.
        click(account, R.id.btn_sign_in_google);
        answerGoogleSignIn();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_dismiss).performClick();
        idle();

        // Dismissing closes the dialog and changes nothing: the guest stays anonymous with its uid
        // and its channel stays LOGGED_IN.
        assertFalse(dialog.isShowing());
        assertEquals("demo-user", FirebaseAuth.getInstance().getUid());
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        assertTrue(view(account, R.id.btn_sign_in_google).isEnabled());
        assertEquals(ChannelStatus.LOGGED_IN.toString(), document("channels", "ch-demo").get("status"));
    }
}
