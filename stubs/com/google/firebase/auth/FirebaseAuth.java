// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth is not served here, and its
// job is a remote service): a local sign-in. signInAnonymously() makes a local anonymous user; a
// Google credential signs in only the Google account that a run or test set (GoogleSignIn's
// `thrive.google.account` or GoogleSignIn.setDeviceAccount), as the same user each time.
// A run may start signed in: the system property `thrive.auth.uid` makes, at the first
// getInstance(), an anonymous user with that uid. Tests may call setCurrentUser(FirebaseUser).
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    /** Google e-mail -> the user it signed in or was linked to. */
    static final Map<String, FirebaseUser> GOOGLE_USERS = new HashMap<>();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
            String uid = System.getProperty("thrive.auth.uid");
            if (uid != null && !uid.isEmpty()) {
                instance.currentUser = new FirebaseUser(uid, null, null, null, null, true);
            }
        }
        return instance;
    }

    /** Signs in the given user (null signs out), for tests and runs. */
    public static void setCurrentUser(FirebaseUser user) {
        getInstance().currentUser = user;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            currentUser = new FirebaseUser(newUid(), null, null, null, null, true);
        }
        return Tasks.forResult(new AuthResult());
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Only tokens made by the local GoogleSignInAccount resolve; the real call checks the
        // token with Firebase's servers and fails with FirebaseAuthInvalidCredentialsException
        // rather than IllegalArgumentException.
        GoogleSignInAccount account = GoogleSignIn.accountForIdToken(credential.idToken);
        if (account == null) {
            return Tasks.forException(new IllegalArgumentException("The credential is not of a Google account set here"));
        }
        FirebaseUser user = GOOGLE_USERS.get(account.getEmail());
        if (user == null) {
            user = new FirebaseUser(newUid(), null, null, null, null, true);
            user.takeAccount(account);
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult());
    }

    public void signOut() {
        currentUser = null;
    }

    static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }
}
