// Stand-in for an SDK internal (obfuscated; a component whose font manager can be prefetched), only as far as app/dispatch3/NativeAdClickRunnable (kind 1) calls it; it prefetches nothing.
package ef;

public class c_2 {
    public Holder b;

    public static class Holder {
        public FontLoader e;
    }

    public static class FontLoader {
        public void prefetchDefaultFontManager() {
        }
    }
}
