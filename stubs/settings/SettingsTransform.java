// Stand-in for Crashlytics' settings JSON transform interface (renamed package).
package settings;

import core.SettingsContext;
import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    AppSettings fromJson(SettingsContext context, JSONObject json) throws JSONException;
}
