// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config is not
// served here). Only what the app calls: getInstance(), setConfigSettingsAsync(settings),
// fetchAndActivate() and getString(key).
//
// Where the values come from: a JSON file on this machine. Its path is the Java system property
//   remoteconfig.file
// or, when that property is unset, the environment variable
//   REMOTECONFIG_FILE
// The file holds one JSON object, key -> value, e.g.
//   {"server_vpn": "{\"data\": []}", "type_ads": "1", "time_fetch_remote_config": 30}
// A string value is served as it is; a number, boolean, object or array is served as its JSON
// text. The file is read on every fetch (so a test may change it between fetches).
// No setting, no such file, an unreadable file or text that is not a JSON object: the fetch
// fails (the Task fails, as when the device is offline) and the active values stay as they were.
// Before any successful fetch getString answers "" like Firebase does for an unknown key.
// A fetch inside the minimum fetch interval (setMinimumFetchIntervalInSeconds on the settings'
// Builder) after the last successful one does not read the file again and succeeds with false
// (nothing new).
// Tasks are real play-services-tasks Tasks; their listeners run on the main Looper.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    /** System property naming the JSON file the values come from. */
    private static final String FILE_PROPERTY = "remoteconfig.file";
    /** Environment variable used when the system property is unset. */
    private static final String FILE_ENV = "REMOTECONFIG_FILE";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> active = new HashMap<>();
    private long lastSuccessfulFetchMillis = -1;

    private FirebaseRemoteConfig() {
    }

    /**
     * Works without FirebaseApp.initializeApp, whereas Firebase throws IllegalStateException when
     * no default app exists.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetches from the configured file and activates the values. */
    public synchronized Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        long now = System.currentTimeMillis();
        if (lastSuccessfulFetchMillis >= 0
                && now - lastSuccessfulFetchMillis < settings.minimumFetchIntervalInSeconds * 1000L) {
            source.setResult(false);
            return source.getTask();
        }
        try {
            active = readFile();
            lastSuccessfulFetchMillis = now;
            source.setResult(true);
        } catch (IOException | JSONException e) {
            // A failure surfaces as IOException here, where Firebase uses
            // FirebaseRemoteConfigException subtypes.
            source.setException(new IOException("Remote Config fetch failed: " + e.getMessage(), e));
        }
        return source.getTask();
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> readFile() throws IOException, JSONException {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.trim().isEmpty()) {
            path = System.getenv(FILE_ENV);
        }
        if (path == null || path.trim().isEmpty()) {
            throw new IOException("no config source: neither -D" + FILE_PROPERTY + " nor $" + FILE_ENV + " is set");
        }
        File file = new File(path.trim());
        if (!file.isFile()) {
            throw new IOException("no such file: " + file);
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        JSONObject json = new JSONObject(text);
        Map<String, String> values = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value != JSONObject.NULL) {
                values.put(key, value.toString());
            }
        }
        return values;
    }
}
