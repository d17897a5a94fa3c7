// Stand-in for an InMobi SDK internal (a JSON config reader), only as far as the app's merged
// dispatch classes (app.settings.DispatchLambda, app.ui.actions.IndexedSupplier) call it; with the SDK absent it reads nothing.
// Also: Stand-in for an InMobi SDK internal (a JSON config reader), only as far as the app's merged
// dispatch class app.settings.DispatchLambda calls it; with the SDK absent it reads nothing.
package com.inmobi.media;

import org.json.JSONObject;

public final class d6_2 {
    public static Object a(d6_2 reader, JSONObject json) {
        return kotlin.Unit.INSTANCE;
    }

    public static Object a(d6_2 reader) {
        return kotlin.Unit.INSTANCE;
    }

    /** The call of app.dispatch3.MapFunction kind 0 (a key and its values); with the SDK absent it reads nothing. */
    public static Object a(d6_2 reader, String key, java.util.Map<?, ?> values) {
        return kotlin.Unit.INSTANCE;
    }
}
