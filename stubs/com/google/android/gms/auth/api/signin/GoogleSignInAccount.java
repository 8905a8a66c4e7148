// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (play-services-auth is
// not on the class path): a Google account that a run or test set; its ID token is made locally.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    public GoogleSignInAccount(String email, String displayName, Uri photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getIdToken() {
        // Made from the e-mail, whereas the real token is a Google-signed JWT and is null unless
        // an ID token was requested.
        return "local-id-token:" + email;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
