// Stand-in for the Intercom SDK's IntercomPushClient. No token goes to Intercom's servers; a push
// counts as Intercom's when its "receiver" is "intercom_sdk", and is only logged.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class IntercomPushClient {

    public void sendTokenToIntercom(Application application, String token) {
        Log.d("IntercomPushClient", "token not sent: no Intercom service here");
    }

    public boolean isIntercomPush(Map<String, String> message) {
        return "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        Log.d("IntercomPushClient", "push not shown: no Intercom messenger here");
    }
}
