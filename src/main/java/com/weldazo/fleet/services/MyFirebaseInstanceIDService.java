/*
 * When the Firebase instance ID token refreshes, the current token is read and saved through
 * Utils.saveFCMToken. Only whether it is null is logged. It is then passed to
 * sendRegistrationToServer, which logs the same presence check.
 */
package com.weldazo.fleet.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.weldazo.fleet.utils.IntouchLogs;
import com.weldazo.fleet.utils.Utils;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseInstanceIDService";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Utils.saveFCMToken(getApplicationContext(), refreshedToken);
        // The token itself is not written to the log
        IntouchLogs.e(TAG, "Before Delay: " + (refreshedToken != null ? "<token>" : "null"));
        sendRegistrationToServer(refreshedToken);

    }

    private void sendRegistrationToServer(String refreshedToken) {
        IntouchLogs.e(TAG, "After Delay: " + (refreshedToken != null ? "<token>" : "null"));
    }

}
