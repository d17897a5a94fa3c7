/*
 * Static helpers for reading ad settings from JSON, classifying and decoding link strings, and
 * launching links through an Intent. Subclasses supply resolve, which takes a LinkResult and
 * LinkRequest and reports through a LinkResolver listener. The parsing and launching helpers catch
 * any Throwable and return a fallback (the default color, the raw url, or false) instead of
 * throwing.
 */
package ads.nativead.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import bridge.ErrorLog;
import logging.AppLog;

public abstract class UrlUtils {
    public static final String[] storeUrlPrefixes = {"http://play.google.com", "https://play.google.com",
            "http://market.android.com", "https://market.android.com", "https://appgallery.huawei.com/",
            "https://appgallery.cloud.huawei.com/", "market://", "samsungapps://", "appmarket://", "hiapplink://",
            "mimarket://","https://apps.rustore.ru","https://backapi.rustore.ru"};

    public static boolean loaded;

    public abstract LinkResult resolve(LinkResult linkResult, LinkRequest request, LinkResolver.Listener listener);


    public static int optColor(JSONObject container, String fieldName, int defValue) {
        String colorString = container.optString(fieldName);
        // A missing or empty field skips parsing, and an unparsable string is logged; both return
        // defValue.
        if (!TextUtils.isEmpty(colorString)) {
            try {
                return Color.parseColor(colorString);
            } catch (Throwable t) {
                AppLog.log(null, "JsonParser: Error parsing color " + colorString);
            }
        }
        return defValue;
    }

    public static String decodeUrl(String url) {
        try {
            // Turns escapes such as "%20" and "+" into characters; if decoding throws, the input
            // comes back unchanged.
            return URLDecoder.decode(url, "UTF-8");
        } catch (Throwable t) {
            ErrorLog.logError(t, new StringBuilder("UrlResolver: Unable to decode url - "), null);
        }
        return url;
    }

    public static boolean openLink(String url, String packageName, Intent intent, Bundle extras, Context context) {
        try {
            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A caller-supplied intent is modified in place and url is then ignored; pinning a
            // package makes the launch throw, and so return false, when that app cannot handle it.
            if (packageName != null) {
                intent.setPackage(packageName);
            }
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
            return true;
        } catch (Throwable t) {
            ErrorLog.logError(t, new StringBuilder("IntentUtils: Unable to open link - "), null);
        }
        return false;
    }


    public static ArrayList<Integer> getLabels(JSONObject object) {
        JSONArray array = object.optJSONArray("labels");
        // A missing "labels" key yields null rather than an empty list, so callers can tell absent
        // from empty.
        if (array == null) {
            return null;
        } else {
            ArrayList<Integer> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Non-numeric entries and a literal -1 both map to -1 and are dropped, so
                // [3,"x",5] gives [3,5].
                int id = array.optInt(i, -1);
                if (id != -1) {
                    result.add(id);
                }
            }
            return result;
        }
    }

    public static String getStringOrNull(String field, JSONObject object) {
        // has() separates a missing field, which gives null, from a present one.
        if (object.has(field)) return object.optString(field);
        return null;
    }

    public static boolean isStoreUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String prefix : storeUrlPrefixes) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidHttpsUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;

        try {
            if (!URLUtil.isHttpsUrl(url)) return false;
            String host = new URL(url).getHost();
            return !TextUtils.isEmpty(host);
        } catch (Throwable ignored) {
            return false;
        }
    }
}
