// Stand-in for an SDK internal handler (obfuscated) that app/imageloader/UiRunnable (default kind) hands a value to; the value is dropped.
package nb;

import jb.v_2;

public final class h_2 {
    public final void s(v_2 value) {
    }
}
