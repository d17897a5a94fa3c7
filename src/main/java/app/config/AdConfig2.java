package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import config.RemoteConfig;

/**
 * The app's ad and feature configuration: remote values (through {@link RemoteConfig}) with the
 * caller's default, the config kept on the device, and the shared preferences the ad code counts in.
 */
public class AdConfig2 {
    private static final String PREFS = "ad_config";
    private static final String LOCAL_CONFIG = "local_ad_config";
    private static final String DEFAULT_AD_KEY = "ad_config";
    private static final String SHOW_RATE_KEY = "show_rate_config";

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    public static boolean isRemoteConfigReady(Context context) {
        return RemoteConfig.isReady();
    }

    public static String getString(String key, String defaultValue) {
        return RemoteConfig.getString(key, defaultValue);
    }

    public static String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key, "false").trim());
    }

    public static String getRemoteConfigABTest(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /** The ad config kept on the device (JSON), "" when none was saved. */
    public static String getLocalConfig(Context context) {
        return getPrefs(context).getString(LOCAL_CONFIG, "");
    }

    public static String getShowRateConfig(Context context) {
        return getString(SHOW_RATE_KEY, "");
    }

    /**
     * The int field name of the JSON config under key (the default ad config when key is empty):
     * the remote one when it is ready and has the field, else the local one, else defaultValue.
     */
    public static int getConfigInt(Context context, String key, String name, int defaultValue) {
        String configKey = TextUtils.isEmpty(key) ? DEFAULT_AD_KEY : key;
        if (isRemoteConfigReady(context)) {
            Integer value = readInt(getString(configKey, ""), name);
            if (value != null) return value;
        }
        Integer local = readInt(getLocalConfig(context), name);
        return local != null ? local : defaultValue;
    }

    private static Integer readInt(String json, String name) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject obj = new JSONObject(json);
            return obj.has(name) ? obj.getInt(name) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
