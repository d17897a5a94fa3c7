/*
 * Chooses a settings transform from settings_version in the JSON. Version 3 uses
 * SettingsV3Transform; any other version logs an error and falls back to DefaultSettingsTransform.
 * The stored context is cast to SettingsContext when parsing.
 */
package ads;

import android.util.Log;

import core.SettingsContext;

import org.json.JSONException;
import org.json.JSONObject;

import settings.AppSettings;
import settings.DefaultSettingsTransform;
import settings.SettingsTransform;
import settings.SettingsV3Transform;

public final class SettingsLoader {
    public final Object context;

    public SettingsLoader(Object obj) {
        this.context = obj;
    }

    public AppSettings parseSettings(JSONObject json) throws JSONException {
        SettingsTransform transform;
        // getInt throws JSONException when the key is missing or not numeric, and parseSettings
        // passes it on to the caller.
        int version = json.getInt("settings_version");
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform();
        } else {
            transform = new SettingsV3Transform();
        }
        return transform.fromJson((SettingsContext) this.context, json);
    }
}
