// Stand-in for Crashlytics' SettingsV3Transform (renamed package); it parses nothing and answers null.
package settings;

import core.SettingsContext;
import org.json.JSONObject;

public class SettingsV3Transform implements SettingsTransform {
    @Override
    public AppSettings fromJson(SettingsContext context, JSONObject json) {
        return null;
    }
}
