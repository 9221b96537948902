// Stand-in for Firebase's com.google.firebase.FirebaseApp (firebase-common), which cannot be
// resolved here. Only what the app calls: initializeApp(Context). No Google service is contacted.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** Creates the default app once; later calls return the same instance. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return defaultApp;
    }
}
