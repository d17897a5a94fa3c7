// Stand-in for AndroidX emoji2's EmojiCompatInitializer (the library is not in the build), only its background loader b_2 and the context it holds.
package androidx.emoji2.text;

import android.content.Context;

public class EmojiCompatInitializer {
    public static class b_2 {
        public Context a;
    }
}
