/*
 * Runs one of two tasks, chosen by which constructor built the object. The i_2 constructor sets
 * kind 0, which closes the object's output channel at most once and then disconnects and clears
 * its HttpURLConnection. The parser constructor sets kind 1, which parses a JSON message string
 * and checks its colour fields. Errors in both paths are logged, not thrown.
 */
package app.net;

import ads.nativead.view.WebFormBridgeParser;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import bridge.ErrorLog;

import java.io.IOException;
import java.net.HttpURLConnection;

import logging.AppLog;

import org.chromium.net.impl.i_2;
import org.json.JSONObject;

public final class ChannelCloseOrBridgeRunnable implements Runnable {
    public final int kind;
    public final Object input;

    /**
     * The parser argument is not kept; only the message string is stored.
     */
    public ChannelCloseOrBridgeRunnable(WebFormBridgeParser parser, String str) {
        this.kind = 1;
        this.input = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object input = this.input;
        switch (kind) {
            case 0:
                i_2 request = (i_2) input;
                i_2.c_2 outputChannel = request.r;
                if (outputChannel != null) {
                    try {
                        if (outputChannel.k != null) {
                            // The compareAndSet on j lets close run only for the first caller that
                            // flips it from false to true, so repeated runs never close the stream
                            // twice.
                            if (outputChannel.j.compareAndSet(false, true)) {
                                outputChannel.k.close();
                            }
                        }
                    } catch (IOException e2) {
                        Log.e("i", "Exception when closing OutputChannel", e2);
                    }
                }
                HttpURLConnection httpURLConnection = request.q;
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                    // Clearing q keeps ConnectionOpener.run from disconnecting the same connection
                    // a second time.
                    request.q = null;
                    return;
                }
                return;
            default:
                String str = (String) input;
                // A null or empty message is logged and ignored.
                if (TextUtils.isEmpty(str)) {
                    AppLog.error(null, "WebFormVKBridgeParser: can't parse CopyText post message");
                    return;
                }
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.has("status_bar_style")) {
                        jSONObject.optString("status_bar_style");
                    }
                    // Color.parseColor throws IllegalArgumentException on an unparseable colour,
                    // which the catch below logs; the parsed values themselves are discarded.
                    String optString = jSONObject.optString("action_bar_color");
                    if (!TextUtils.isEmpty(optString)) {
                        Color.parseColor(optString);
                    }
                    String optString2 = jSONObject.optString("navigation_bar_color");
                    if (TextUtils.isEmpty(optString2)) {
                        return;
                    }
                    Color.parseColor(optString2);
                    return;
                } catch (Throwable th) {
                    ErrorLog.logError(th, new StringBuilder("WebFormVKBridgeParser: can't parse SetViewSettings post message: "), null);
                    return;
                }
        }
    }

    public ChannelCloseOrBridgeRunnable(i_2 request) {
        this.kind = 0;
        this.input = request;
    }
}
