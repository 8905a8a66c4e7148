// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth is not served here):
// turns a Google ID token into a credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Ignores accessToken; only the ID token counts here.
        return new AuthCredential(idToken);
    }
}
