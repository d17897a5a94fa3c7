// Stand-in for a Moloco SDK internal (a service locator entry), only as far as the app's merged dispatch classes read it; with the SDK absent it holds nothing.
package com.moloco.sdk.service_locator;

public final class j_2 {
    public static Object a() {
        return null;
    }
}
