// Stand-in for the InMobi SDK's ad meta info, only as a type that the app's merged dispatch classes hand on. It holds nothing.
package com.inmobi.ads;

public final class AdMetaInfo {
}
