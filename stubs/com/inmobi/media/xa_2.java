// Stand-in for an InMobi SDK internal (xa_2), as far as app.dispatch3.JsonRequestIdRunnable calls it; with the SDK absent it does nothing.
package com.inmobi.media;

public class xa_2 {
    public static void b(xa_2 item) {
    }

    public static void a(xa_2 item, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void c(xa_2 item) {
    }
}
