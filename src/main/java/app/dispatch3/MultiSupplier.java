/*
 * Supplier with no captured state that returns, by kind, Ve_2.a(), dp.a(), a new e_2 whose a is
 * set to f_2.a, or, for any other kind, a map built fresh on each call from a fixed list of
 * renderer error objects, each keyed by its a() value. The map is a LinkedHashMap, so iterating it
 * follows the order of the list.
 */
package app.dispatch3;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.inmobi.media.Ve_2;
import com.inmobi.media.dp;
import com.moloco.sdk.internal.services.events.f_2;

import java.util.LinkedHashMap;

public final class MultiSupplier implements functions.Supplier {
    public final int kind;

    public MultiSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Ve_2.a();
            case 1:
                return dp.a();
            case 2:
                // A new e_2 is made per call, so setting its a does not touch objects returned
                // earlier.
                com.moloco.sdk.internal.services.events.e_2 event = new com.moloco.sdk.internal.services.events.e_2();
                event.a = f_2.a;
                return event;
            default:
                // listOf over an array keeps the array order, and that order decides the map's
                // iteration order below; an entry added here appears in every map returned
                // afterwards.
                Iterable errors = CollectionsKt.listOf(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2[]{
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.a_2.a_3.e,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.c_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.a_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.b_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.d_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.e_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.f_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.j_2.g_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.c_2.c_3.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.c_2.b_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.c_2.a_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.d_2.a_2.e,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.b_2.a_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.b_2.c_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.b_2.d_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.b_2.b_3.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.b_2.e_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.h_2.a_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.h_2.b_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.e_2.a_2.e,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.i_2.a_2.e,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.f_2.a_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.f_2.b_2.f,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.f_2.c_2.f});
                // collectionSizeOrDefault returns the real size because the list is a Collection,
                // and mapCapacity scales it so the entries fit without a rehash; with the 24
                // listed errors that is 24 / 0.75 + 1 = 33.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(errors, 10));
                // the map never starts with fewer than 16 buckets
                LinkedHashMap map = new LinkedHashMap(capacity >= 16 ? capacity : 16);
                for (Object next : errors) {
                    // If two errors return the same a(), the later one replaces the earlier value
                    // while the key keeps its first position, since LinkedHashMap does not reorder
                    // on replacement; the map then holds fewer entries than the list.
                    map.put(((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.g_2) next).a(), next);
                }
                // Every call builds a new map, so callers may change it without affecting later
                // calls.
                return map;
        }
    }
}
