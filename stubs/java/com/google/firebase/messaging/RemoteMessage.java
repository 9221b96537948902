// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging does not resolve
// here). Only getData() is called by the app; a test builds one with the data map it wants.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    /**
     * Takes a data map and copies it; Firebase's public constructor takes a Bundle.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(
                data == null ? new HashMap<String, String>() : new HashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }
}
