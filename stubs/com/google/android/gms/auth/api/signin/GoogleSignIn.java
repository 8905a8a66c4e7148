// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth is not on
// the class path, and its job is Google's sign-in service): the device's Google account is only
// one that a run or test set, by the system property `thrive.google.account` (an e-mail address;
// no photo) or by setDeviceAccount. With none, a sign-in comes back cancelled (ApiException, code 12501).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount deviceAccount;
    private static boolean propertyRead;

    private GoogleSignIn() {
    }

    /** Sets the Google account that sign-ins yield (null: none, so they come back cancelled). */
    public static synchronized void setDeviceAccount(GoogleSignInAccount account) {
        propertyRead = true;
        deviceAccount = account;
    }

    static synchronized GoogleSignInAccount deviceAccount() {
        if (!propertyRead) {
            propertyRead = true;
            String email = System.getProperty("thrive.google.account");
            if (email != null && !email.isEmpty()) {
                deviceAccount = new GoogleSignInAccount(email, email.substring(0, Math.max(0, email.indexOf('@'))), Uri.EMPTY);
            }
        }
        return deviceAccount;
    }

    /** The account set here whose ID token this is, or null. */
    public static GoogleSignInAccount accountForIdToken(String idToken) {
        GoogleSignInAccount account = deviceAccount();
        return account != null && account.getIdToken().equals(idToken) ? account : null;
    }

    /**
     * The options are ignored, so what the client requests has no effect on the account that
     * sign-in yields.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    /**
     * Only checks that the intent is non-null; the real method reads the sign-in result carried in
     * the intent.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = deviceAccount();
        if (account == null || data == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign-in cancelled")));
        }
        return Tasks.forResult(account);
    }
}
