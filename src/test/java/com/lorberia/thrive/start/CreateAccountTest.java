/*
 * A new signed-in user types a padded name and taps Continue. The test then checks that the
 * trimmed name is saved to the users and channels documents, that game progress starts at level 1,
 * and that the app moves on to ProgramMatchingActivity.
 */
package com.lorberia.thrive.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lorberia.thrive.R;
import com.lorberia.thrive.screens.CreateAccountActivity;
import com.lorberia.thrive.screens.coursesetup.ProgramMatchingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A new user's name is saved as the user record, with a channel and level-1 game progress, then program matching. */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountTest {

    @Test
    public void continueSavesTheUserAndGoesToProgramMatching() {
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        // Clears stored documents so the uid queries below find only what this sign-up writes.
        FirebaseFirestore.resetStore();
        FirebaseAuth.setCurrentUser(new FirebaseUser("new-user", null, null, null, null, true));
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("  Ann ");
        activity.findViewById(R.id.btn_continue).performClick();
        // Runs the posted save callbacks and the navigation before anything is queried.
        shadowOf(Looper.getMainLooper()).idle();

        List<DocumentSnapshot> users = store.collection("users").whereEqualTo("uid", "new-user").get().getResult().getDocuments();
        assertEquals("Ann", users.get(0).get("name"));
        // The level is read through Number so that either an Integer or a Long passes.
        assertEquals(1L, ((Number) store.collection("userGameProgress").whereEqualTo("uid", "new-user").get()
                .getResult().getDocuments().get(0).get("level")).longValue());
        assertEquals("Ann", store.collection("channels").whereEqualTo("uid", "new-user").get()
                .getResult().getDocuments().get(0).get("uName"));
        assertEquals(ProgramMatchingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
