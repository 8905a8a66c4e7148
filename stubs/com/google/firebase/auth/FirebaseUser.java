// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth is not served here): a local
// user, anonymous or holding a Google account set by a run or test. Linking fails when that Google
// account already belongs to another user, as with an existing account.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private String email;
    private String displayName;
    private Uri photoUrl;
    private final String phoneNumber;
    private boolean anonymous;

    /**
     * Public here, whereas the real FirebaseUser is abstract and only Firebase Auth creates users.
     */
    public FirebaseUser(String uid, String email, String displayName, Uri photoUrl, String phoneNumber,
                        boolean anonymous) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.phoneNumber = phoneNumber;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        GoogleSignInAccount account = GoogleSignIn.accountForIdToken(credential.idToken);
        if (account == null) {
            // The real call fails with FirebaseAuthInvalidCredentialsException for a bad
            // credential.
            return Tasks.forException(new IllegalArgumentException("The credential is not of a Google account set here"));
        }
        FirebaseUser holder = FirebaseAuth.GOOGLE_USERS.get(account.getEmail());
        if (holder != null && holder != this) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("This credential is already associated with a different user account."));
        }
        takeAccount(account);
        return Tasks.forResult(new AuthResult());
    }

    void takeAccount(GoogleSignInAccount account) {
        email = account.getEmail();
        displayName = account.getDisplayName();
        photoUrl = account.getPhotoUrl();
        anonymous = false;
        FirebaseAuth.GOOGLE_USERS.put(email, this);
    }
}
