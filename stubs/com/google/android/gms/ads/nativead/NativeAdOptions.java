// Stand-in for the classic Google Mobile Ads SDK's native ad options (the stand-in loader uses none of them).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
}
