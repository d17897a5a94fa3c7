// Stand-in for an InMobi SDK internal (Rd_2), as far as app.dispatch3.BsRecordSupplier calls it; with the SDK absent it does nothing.
package com.inmobi.media;

public class Rd_2 {
    public static Object a(Rd_2 item) {
        return kotlin.Unit.INSTANCE;
    }
}
