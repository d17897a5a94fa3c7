// Stand-in for Crashlytics' DefaultSettingsTransform (renamed package); it parses nothing and answers null.
package settings;

import core.SettingsContext;
import org.json.JSONObject;

public class DefaultSettingsTransform implements SettingsTransform {
    @Override
    public AppSettings fromJson(SettingsContext context, JSONObject json) {
        return null;
    }
}
