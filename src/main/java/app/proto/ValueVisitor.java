/*
 * A visitor with one method per value kind. Seven take typed objects (dr2, sn2, t41, tm2, ka.o_2,
 * ke1, c8_2) and three take booleans, and each returns an Object.
 */
package app.proto;

import ads_mobile_sdk.c8_2;
import ads_mobile_sdk.dr2;
import ads_mobile_sdk.ke1;
import ads_mobile_sdk.sn2;
import ads_mobile_sdk.t41;
import ads_mobile_sdk.tm2;

public interface ValueVisitor {
    Object visitSignal(dr2 v);
    Object visitRecord(sn2 v);
    Object visitPayload(t41 v);
    Object visitBundle(tm2 v);
    Object visitOption(ka.o_2 v);
    Object visitMapEntry(ke1 v);
    Object visitConfig(c8_2 v);
    Object visitFlag(boolean v);
    Object visitEnabled(boolean v);
    Object visitActive(boolean v);
}
