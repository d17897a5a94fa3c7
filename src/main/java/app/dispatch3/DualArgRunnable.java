/*
 * Runnable that applies one stored argument to a target through a static call chosen by kind: a
 * String to Ha.b, an AdMetaInfo to i2_2.b, or, for any kind above 1, a List to e0_2.v.
 */
package app.dispatch3;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Ha;
import com.my.tracker.obfuscated.e0_2;

import java.util.List;

public final class DualArgRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Types are not checked here; a mismatched target or argument throws ClassCastException only
     * when run executes.
     */
    public DualArgRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Ha.b((Ha) this.target, (String) this.argument);
                return;
            case 1:
                com.inmobi.media.i2_2.b((com.inmobi.media.i2_2) this.target, (AdMetaInfo) this.argument);
                return;
            default:
                e0_2.v((e0_2) this.target, (List) this.argument);
                return;
        }
    }
}
