// Stand-in for an InMobi SDK internal (com.inmobi.media.Xa_2): only the step a that app/popup/LambdaDispatcher (kind 2) delegates to; it does nothing and answers Unit.
package com.inmobi.media;

public class Xa_2 {
    public static Object a(Xa_2 target, N2_2 input) {
        return kotlin.Unit.INSTANCE;
    }
}
