// Stand-in for an SDK internal (obfuscated; a native ad engine holding its view and callbacks), only as far as app/dispatch3/NativeAdClickRunnable reads it.
package Zc;

import java.lang.ref.Reference;

public class E_2 {
    public Reference<Object> a;
    public x7_2.a_2 b;
    public Object d;
}
