// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth is not served here): what a
// successful sign-in or link answers; the code reads the user from FirebaseAuth instead.
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
