// Stand-in for an InMobi SDK internal (com.inmobi.media.Z2_2), a component the app's merged dispatch classes hand to q3_2; it holds nothing.
package com.inmobi.media;

public final class Z2_2 {
}
