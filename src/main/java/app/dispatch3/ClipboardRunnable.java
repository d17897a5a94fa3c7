/*
 * Runnable with two jobs chosen by kind. Kind 0 hands the InputCallback target and the Ah_2
 * argument to wh_2.a. Any other kind parses the argument as JSON and copies its text field to the
 * system clipboard through the handler's host context.
 */
package app.dispatch3;

import ads.nativead.view.CopyTextHandler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.inmobi.media.Ah_2;
import com.inmobi.media.wh_2;

import functions.InputCallback;
import logging.AppLog;

import org.json.JSONObject;

public final class ClipboardRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ClipboardRunnable(int symbol, Object target, Object argument) {
        this.kind = symbol;
        this.target = target;
        this.argument = argument;
    }


@Override
public final void run() {
 switch (this.kind) {
        case 0:
        InputCallback deserializer = (InputCallback) target;
        wh_2.a(deserializer, (Ah_2) this.argument);
        return;
        default:
             CopyTextHandler handler     = (CopyTextHandler) target;
            final  String json           = (String) argument;
    String text;
    String response = "WebFormVKBridgeParser: json is null, parsing CopyText has been failed";

      
     
        // Empty or null JSON is logged and leaves text null, but the clip below is still set,
        // holding null text.
        if (TextUtils.isEmpty(json)) {
            AppLog.debug(null, response);
            text = null;
        } else {
            try {
                JSONObject object = new JSONObject(json);

                text = null;
                // A missing text key and a parse failure both leave text null; optString turns a
                // non-string value into its string form.
                if (object.has("text")) {
                    text = object.optString("text");
                }
            } catch (Throwable th) {
                AppLog.debug(null, "WebFormVKBridgeParser: json is null, parsing copyText has been failed");
                text = null;
            }
        }
        Object systemService = ((ClipboardManager) handler.host.context.getSystemService("clipboard"));
       

        ((ClipboardManager) systemService).setPrimaryClip(   ClipData.newPlainText(null, text));

        TextUtils.isEmpty(text);
       return;
    }
}
}
