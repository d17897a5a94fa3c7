// Stand-in for a media player SDK's player (obfuscated) built from its builder; it plays nothing.
package R8;

import android.os.Looper;

public final class G_2 implements o_2 {
    public final Looper looper;

    public G_2(o_2.b_2 builder) {
        this.looper = builder.i;
    }
}
