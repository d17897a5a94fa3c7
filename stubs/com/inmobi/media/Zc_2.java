// Stand-in for an InMobi SDK internal (com.inmobi.media.Zc_2), only as the type the app's merged dispatch classes cast to.
package com.inmobi.media;

public class Zc_2 {
}
