// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): nothing is sent;
// each logged event and user property is kept in memory, in order, where a test can read it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    /** One logged event: its name and a copy of its parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    /** The user properties that were set; written through {@link #zzb}. */
    public static final class UserProperties {
        public final Map<String, String> values = Collections.synchronizedMap(new LinkedHashMap<>());

        public void zzb(String name, String value) {
            values.put(name, value);
        }
    }

    private static FirebaseAnalytics instance;

    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    public final UserProperties a = new UserProperties();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /** The form of logEvent that part of the app calls: parameters first. */
    public void b(Bundle params, String name) {
        logEvent(name, params);
    }

    public void setUserProperty(String name, String value) {
        a.zzb(name, value);
    }

    private final String appInstanceId = java.util.UUID.randomUUID().toString();

    /** The app instance id (getAppInstanceId under the short name the app calls): one per run here. */
    public com.google.android.gms.tasks.Task<String> a() {
        return com.google.android.gms.tasks.Tasks.forResult(appInstanceId);
    }
}
