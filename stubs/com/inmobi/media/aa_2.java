// Stand-in for an internal component of the InMobi SDK (com.inmobi.media.aa_2), only as far as the app's merged
// dispatch classes call it: b() gives the component's one instance. No SDK work is done.
package com.inmobi.media;

public final class aa_2 {
    private static final aa_2 INSTANCE = new aa_2();

    private aa_2() {
    }

    public static aa_2 b() {
        return INSTANCE;
    }
}
