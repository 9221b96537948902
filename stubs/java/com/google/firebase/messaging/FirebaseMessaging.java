// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging does not
// resolve here). Only what the app calls: getInstance(), getToken(). There is no Firebase
// server: getToken() answers with a real play-services-tasks Task holding a token made up once
// per process (random, never a fixed value).
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final String token = "standin-" + UUID.randomUUID();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Completes at once with a per-process token; Firebase gets one from its server.
     */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
