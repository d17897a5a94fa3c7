// Stand-in for an obfuscated runnable of the myTracker SDK (com.my.tracker.obfuscated.D0) that the
// range tip posts after showing; the SDK's work is not rebuilt, so it runs nothing.
package com.my.tracker.obfuscated;

public final class D0_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public D0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
