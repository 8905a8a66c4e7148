// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth is not served here): the
// Google ID token a sign-in or link presents.
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
