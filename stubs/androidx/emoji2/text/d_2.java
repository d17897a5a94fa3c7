// Stand-in for an AndroidX emoji2 internal (obfuscated d_2, the load callback that hands the metadata on); it keeps nothing.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public class d_2 {
    public d_2(c_2.h_2 callback, ThreadPoolExecutor executor) {
    }
}
