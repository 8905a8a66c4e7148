/*
 * Drives SignInActivity under Robolectric and checks where each sign-in path leads. Before every
 * test the Firestore store is reset and the current user is cleared, so the screen starts with
 * nobody signed in. Each test then clicks a sign-in control and idles the main looper so that
 * callbacks posted there finish. It then checks the resulting Firebase user and that the next
 * activity the screen started is CreateAccountActivity.
 */
package com.lorberia.thrive.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.screens.home.account.AccountTest;
import com.lorberia.thrive.screens.CreateAccountActivity;
import com.lorberia.thrive.screens.signin.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Sign-in as a guest or with Google leads a new user on to account creation. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Built fresh in setUp for every test, after the signed-in user has been cleared.
     */
    private SignInActivity activity;

    @Before
    public void setUp() throws Exception {
        // The screen applies the saved night mode, which would recreate Home screens of earlier tests.
        AccountTest.forgetOtherActivities(null);
        FirebaseFirestore.getInstance();
        FirebaseFirestore.resetStore();
        // Clears any user an earlier test signed in, so the screen never sees a leftover session.
        FirebaseAuth.setCurrentUser(null);
        // setup() takes the activity through create, start and resume, so its buttons exist for
        // findViewById.
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    @Test
    public void guestSignsInAnonymouslyAndGoesToCreateAccount() {
        activity.findViewById(R.id.btn_sign_in_guest).performClick();
        // The sign-in and the navigation finish in work posted to the main looper, so the asserts
        // would run too early without this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // A null current user would fail here with a NullPointerException rather than an assertion
        // message.
        assertEquals(true, FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        assertEquals(CreateAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleAccountSignsInAndGoesToCreateAccount() {
        // Must be set before the click: with no device account, getSignedInAccountFromIntent
        // answers with a cancelled ApiException and no user is signed in.
        GoogleSignIn.setDeviceAccount(new GoogleSignInAccount("ann@example.com", "Ann", Uri.EMPTY));
        activity.findViewById(R.id.tv_member_sign_in).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The shown GoogleSignIn only treats null data as cancelled, so an empty Intent with
        // RESULT_OK is enough to yield the device account.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared before the asserts, so a failing assert can't leave Ann as the device account
        // for later tests.
        GoogleSignIn.setDeviceAccount(null);
        assertEquals("ann@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(CreateAccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
