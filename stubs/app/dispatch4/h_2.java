// Stand-in for an SDK internal holder (obfuscated) that app/imageloader/UiRunnable (kind 1) asks for its
// receiver (i()) and hands a value to (b()); the value is dropped.
package app.dispatch4;

import T1.k_2;

public final class h_2 {
    public final h_2 i() {
        return this;
    }

    public final void b(k_2 value) {
    }
}
