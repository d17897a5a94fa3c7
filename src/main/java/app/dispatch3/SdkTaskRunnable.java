/*
 * Calls one of two static no-argument methods depending on index. Index 0 calls Sk.b(), and any
 * other value, negatives included, calls InMobiSdk.b().
 */
package app.dispatch3;

import com.inmobi.media.Sk;
import com.inmobi.sdk.InMobiSdk;

public final class SdkTaskRunnable implements Runnable {
    public final int index;

    public SdkTaskRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                Sk.b();
                break;
            default:
                InMobiSdk.b();
                break;
        }
    }
}
