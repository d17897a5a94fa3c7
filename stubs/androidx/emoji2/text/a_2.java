// Stand-in for an AndroidX emoji2 internal (obfuscated a_2, the default config factory); it finds no font provider (null).
package androidx.emoji2.text;

import android.content.Context;

public final class a_2 {
    public static c_2.c_3 a(Context context) {
        return null;
    }
}
