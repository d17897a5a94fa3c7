/*
 * Runnable that dispatches on kind: kind 0 runs m1_2.c, kind 1 runs xa_2.b, kind 2 parses a JSON
 * string for a request_id field, and any other kind executes a PendingTask.
 */
package app.dispatch3;

import ads.nativead.view.BridgeHandler;

import android.text.TextUtils;

import com.inmobi.media.xa_2;

import logging.Logger;

import org.json.JSONObject;

public final class JsonRequestIdRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public JsonRequestIdRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This constructor always selects kind 2, storing the JSON text as the target.
     */
    public JsonRequestIdRunnable(BridgeHandler bridge, String json) {
        this.kind = 2;
        this.target = json;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.inmobi.media.m1_2.c((com.inmobi.media.m1_2) this.target);
                return;
            case 1:
                xa_2.b((xa_2) this.target);
                return;
            case 2:
                String json = (String) this.target;
                // Null or empty text is logged and skipped before any JSONObject is built.
                if (TextUtils.isEmpty(json)) {
                    Logger.error(null, "WebFormVKBridgeParser: json is null, parsing requestId has been failed");
                    return;
                }
                // Catching Throwable keeps malformed JSON, which JSONObject rejects with
                // JSONException, from escaping run to the thread that runs it; it is logged with
                // the same message as the empty case.
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.has("request_id")) {
                        object.optInt("request_id");
                    }
                } catch (Throwable e) {
                    Logger.error(null, "WebFormVKBridgeParser: json is null, parsing requestId has been failed");
                }
                return;
            default:
                ((tasks.PendingTask) this.target).execute();
                return;
        }
    }
}
