// Stand-in for an SDK internal (obfuscated; a native ad engine's listener), only as far as app/dispatch3/NativeAdClickRunnable reads it.
package Zc;

public class E_2$a implements hd.a_2.a_3 {
    public E_2 this$0;
}
