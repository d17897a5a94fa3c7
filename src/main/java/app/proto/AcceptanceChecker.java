/*
 * Declares two yes/no checks on a ci2 value: one for accepting it, one for releasing it.
 */
package app.proto;

import ads_mobile_sdk.ci2;

public interface AcceptanceChecker {
    boolean canAccept(ci2 p0);
    boolean canRelease(ci2 p0);
}
