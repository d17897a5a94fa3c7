// Stand-in for an obfuscated library value (Wf.o_2), only as a type that app/dispatch3/ImageLoadRunnable hands to InMobi's Sj. It holds nothing.
package Wf;

public class o_2 {
}
