// Stand-in for AndroidX emoji2's EmojiCompat (obfuscated c_2), only its config c_3 and load callback h_2.
package androidx.emoji2.text;

public class c_2 {
    public static class c_3 {
        public e_2.b_2 a;
    }

    public static class h_2 {
        public void a(Throwable error) {
        }
    }
}
