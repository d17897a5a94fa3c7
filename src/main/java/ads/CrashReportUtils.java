/*
 * Static helpers for crash and analytics data. trimStackTrace collapses repeating cycles of
 * frames, such as those from deep recursion, to at most ten copies. Other helpers turn analytics
 * events into Bundles, flatten nested arrays, compute a wrapped modulo, and convert org.json trees
 * into lists and StringKeyMaps. jsonArrayToList and jsonObjectToMap call each other for nested
 * values.
 */
package ads;

import android.os.Bundle;

import events.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import maps.StringKeyMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trimming.StackTraceTrimmer;

public final class CrashReportUtils implements StackTraceTrimmer {
    @Override
    public final StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        // Maps each frame to the index of its latest occurrence; the gap to the current index
        // gives the length of a possible repeating cycle.
        HashMap<StackTraceElement, Integer> lastSeen = new HashMap<>();
        StackTraceElement[] trimmed = new StackTraceElement[stackTrace.length];
        int repeatCount = 1;
        int trimmedLength = 0;
        int next;
        for (int i = 0; i < stackTrace.length; i = next + 1) {
            StackTraceElement stackTraceElement = stackTrace[i];
            Integer previous = lastSeen.get(stackTraceElement);
            // A frame seen before starts a repeat when the frames since its last occurrence follow again
            boolean repeated = false;
            if (previous != null) {
                // Example: for frames A B A B, at i=2 A was last seen at 0, so length is 2; frames
                // 0..1 equal frames 2..3, so the cycle repeats.
                int length = i - previous;
                if (i + length <= stackTrace.length) {
                    repeated = true;
                    for (int j = 0; j < length; j++) {
                        if (!stackTrace[previous + j].equals(stackTrace[i + j])) {
                            repeated = false;
                            break;
                        }
                    }
                }
            }
            if (repeated) {
                int length = i - previous;
                // Keep at most ten copies of a repeated sequence
                if (repeatCount < 10) {
                    System.arraycopy(stackTrace, i, trimmed, trimmedLength, length);
                    trimmedLength += length;
                    repeatCount++;
                }
                // Moves past the whole matched block; the loop's increment supplies the final +1.
                next = i + length - 1;
            } else {
                trimmed[trimmedLength] = stackTrace[i];
                trimmedLength++;
                // Any frame that does not start a repeat resets the copy count.
                repeatCount = 1;
                next = i;
            }
            lastSeen.put(stackTraceElement, i);
        }
        // When nothing was dropped, the original array itself is returned rather than a copy.
        return trimmedLength < stackTrace.length ? Arrays.copyOfRange(trimmed, 0, trimmedLength) : stackTrace;
    }

    /**
     * Raw lists: every element must be an AnalyticsEvent, or the cast throws ClassCastException.
     */
    public static ArrayList toEventBundles(ArrayList events) {
        ArrayList bundles = new ArrayList();
        Iterator it = events.iterator();
        while (it.hasNext()) {
            AnalyticsEvent analyticsEvent = (AnalyticsEvent) it.next();
            Bundle bundle = new Bundle();
            bundle.putInt("event_type", analyticsEvent.getEventType());
            bundle.putLong("event_timestamp", analyticsEvent.getTimestamp());
            bundles.add(bundle);
        }
        return bundles;
    }

    public static Object[] flattenArray(Object[] array) {
        ArrayList flattened = new ArrayList();
        if (array != null) {
            for (Object obj : array) {
                if (obj instanceof Object[]) {
                    // Recursion splices nested arrays of any depth in order; null elements are
                    // kept, and a null input gives an empty array.
                    for (Object item : flattenArray((Object[]) obj)) {
                        flattened.add(item);
                    }
                } else {
                    flattened.add(obj);
                }
            }
        }
        return flattened.toArray();
    }

    public static int modulo(int a, int n) {
        // n == 0 returns 0 instead of dividing by zero. For positive n the result falls in 0..n-1
        // only when a >= -n, e.g. modulo(-1, 5) is 4.
        return n == 0 ? 0 : (a + n) % n;
    }

    public static ArrayList jsonArrayToList(JSONArray jsonArray) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object obj = jsonArray.get(i);
            if (obj instanceof JSONArray) {
                obj = jsonArrayToList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = jsonObjectToMap((JSONObject) obj);
            }
            list.add(obj);
        }
        return list;
    }

    public static StringKeyMap jsonObjectToMap(JSONObject json) throws JSONException {
        StringKeyMap map = new StringKeyMap();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object obj = json.get(key);
            if (obj instanceof JSONArray) {
                obj = jsonArrayToList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = jsonObjectToMap((JSONObject) obj);
            } else if (obj.equals(JSONObject.NULL)) {
                obj = null;
            }
            map.put(key, obj);
        }
        return map;
    }
}
