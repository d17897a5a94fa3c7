// Stand-in for an InMobi SDK internal (com.inmobi.media.Yi), only as far as the app's merged dispatch classes call it; with the SDK absent it does nothing.
package com.inmobi.media;

public class Yi {
}
