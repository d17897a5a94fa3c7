// Stand-in for a Moloco SDK internal (com.moloco.sdk.acm.db.c_2): only the suspending step a_2.a that
// app/popup/LambdaDispatcher (kind 3) delegates to; with the SDK absent it does nothing and answers Unit.
package com.moloco.sdk.acm.db;

public class c_2 {
    public static final class a_2 {
        public static Object a(j_2 db, kotlin.coroutines.Continuation<?> continuation) {
            return kotlin.Unit.INSTANCE;
        }
    }
}
