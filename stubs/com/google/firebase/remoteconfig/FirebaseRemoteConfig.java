// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): there is
// no server. Values come from the defaults and from the values that a test's own call puts on the
// "server"; fetchAndActivate makes those active and reports success on the main thread.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> server = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> active = Collections.synchronizedMap(new HashMap<>());

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaults(Map<String, String> values) {
        defaults.putAll(values);
    }

    /** Puts a value on the stand-in's "server"; it becomes active with the next fetchAndActivate. */
    public void setServerValue(String key, String value) {
        server.put(key, value);
    }

    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            active.putAll(server);
            result.setResult(true);
        });
        return result.getTask();
    }

    /** The active value of key, else its default, else "". */
    public String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }
}
