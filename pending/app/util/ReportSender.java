/*
 * Builds a JSON device report and posts it over HTTPS to the server URL from AdConfig, returning
 * the response body. sendReport opens the connection, builds the screen size text and reads the
 * app version code, then calls buildPayload. buildPayload reads a payload version from AdConfig
 * preferences to choose between the base fields and the version 3 extras, and joins a
 * prefix-plus-version header to the JSON text. A failure at any step leaves the empty string.
 */
package app.util;

import android.os.Build;
import android.util.DisplayMetrics;

import config.AdConfig;

import industries.deepthought.core.service.DownloadService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public final class ReportSender {
    /**
     * Eleven JSON field names, indexed in the order buildPayload fills them; indices 9 and 10 are
     * used only for payload version 3.
     */
    public final String[] KEYS = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public String PN = StringDecoder.decode("", "");
    public final DownloadService context;

    public ReportSender(DownloadService context) {
        this.context = context;
        // Replaces the decoded default with the context's package name, which buildPayload sends
        // under key 7.
        this.PN = context.getPackageName();
    }

    public final String buildPayload(int versionCode, String screenSize) {
        // Defaults to 2 when the preference is unset; only the value 3 adds the manufacturer and
        // the stored string field.
        int payloadVersion = AdConfig.getPreferences(this.context).getInt(StringDecoder.decode("", ""), 2);
        String[] keys = this.KEYS;
        String prefix = StringDecoder.decode("", "");
        JSONObject json = new JSONObject();
        String header = prefix + payloadVersion;
        try {
            json.put(keys[0], Locale.getDefault().getCountry());
            // The current time is formatted with an English locale, so month and day names do not
            // follow the device language. replace swaps every occurrence of the decoded text, not
            // only the leading one.
            String format = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH).format(Long.valueOf(System.currentTimeMillis()));
            if (format.startsWith(StringDecoder.decode("", ""))) {
                format = format.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else if (format.startsWith(StringDecoder.decode("", ""))) {
                format = format.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            json.put(keys[1], format);
            json.put(keys[2], Locale.getDefault().getLanguage());
            // Key 3 is always sent as zero.
            json.put(keys[3], 0);
            json.put(keys[4], screenSize);
            json.put(keys[5], versionCode);
            json.put(keys[6], Build.VERSION.SDK_INT);
            json.put(keys[7], this.PN);
            json.put(keys[8], this.context.getResources().getDisplayMetrics().density);
            if (payloadVersion == 3) {
                json.put(keys[9], ("" + Build.MANUFACTURER).toLowerCase());
                json.put(keys[10], AdConfig.getPreferences(this.context).getString(StringDecoder.decode("", ""), ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header + StringDecoder.decode("", "") + json.toString();
    }

    public final String sendReport() {
        String result = "";
        OutputStream stream = null;
        InputStreamReader reader = null;
        HttpsURLConnection connection = null;
        try {
            connection = (HttpsURLConnection) new URL(AdConfig.getServerUrl(this.context)).openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // Both timeouts are ten seconds, so a stalled server ends in an exception and an empty
            // result instead of an endless wait.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
            String screenSize = metrics.widthPixels + StringDecoder.decode("", "") + metrics.heightPixels;
            // getPackageInfo can throw when the package is not found; the catch below then leaves
            // the result empty.
            String payload = buildPayload(this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode, screenSize);
            if (payload != null) {
                stream = connection.getOutputStream();
                // getBytes encodes with the platform default charset.
                stream.write(payload.getBytes());
                // Any status other than 200 leaves the result empty, and the body is not read.
                if (200 == connection.getResponseCode()) {
                    reader = new InputStreamReader(connection.getInputStream());
                    char[] chars = new char[8192];
                    StringBuffer response = new StringBuffer();
                    int read;
                    // Reads in chunks of up to 8192 characters until read returns -1 at end of
                    // stream.
                    while ((read = reader.read(chars)) != -1) {
                        response.append(chars, 0, read);
                    }
                    result = response.toString();
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike; the output stream is flushed before it is closed.
            try {
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
