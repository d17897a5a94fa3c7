// Stand-in for an InMobi SDK internal (com.inmobi.media.i6_2), only as far as the app's merged dispatch classes
// pass it; with the SDK absent it holds nothing.
package com.inmobi.media;

public class i6_2 {
}
