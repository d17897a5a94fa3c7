// Stand-in for an InMobi SDK internal (com.inmobi.media.nl), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

public final class nl {
    public static void b(InMobiUnifiedIdInterface callback, JSONObject extras, Error error) {
    }
}
