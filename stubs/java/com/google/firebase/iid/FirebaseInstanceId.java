// Stand-in for Firebase's FirebaseInstanceId (the served firebase-iid lacks FirebaseInstanceIdService,
// and FCM is Google's push service): getToken() gives one random token for the running app.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
