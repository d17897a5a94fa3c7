// Stand-in for a Moloco SDK internal (an analytics metric event, obfuscated), only the members the app's merged dispatch classes call; it records nothing.
package com.moloco.sdk.acm;

public class d_2 {
    public d_2(String name) {
    }

    public d_2 a(String key, String value) {
        return this;
    }
}
