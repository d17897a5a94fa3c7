// Stand-in for the next-gen Mobile Ads SDK's NativeAd: a placeholder ad with fixed texts, a solid
// icon and media content, made by NativeAdLoader.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public final class NativeAd {
    public enum NativeAdType { NATIVE, CUSTOM_NATIVE }

    public enum NativeMediaAspectRatio { UNKNOWN, ANY, LANDSCAPE, PORTRAIT, SQUARE }

    public static final class Image {
        private final Drawable drawable;
        private final Uri uri;

        public Image(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private final ResponseInfo responseInfo;
    private final MediaContent mediaContent;
    /**
     * Unlike the SDK, the icon is a fixed solid color with a null Uri.
     */
    private final Image icon = new Image(new ColorDrawable(Color.rgb(0x55, 0x70, 0x8C)), null);
    private NativeAdEventCallback eventCallback;
    private boolean destroyed;

    NativeAd(ResponseInfo responseInfo, MediaContent mediaContent) {
        this.responseInfo = responseInfo;
        this.mediaContent = mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /**
     * Headline, body and call to action are fixed here; the SDK returns the served ad's assets,
     * which may be null.
     */
    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Placeholder ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return icon;
    }

    public NativeAdEventCallback getEventCallback() {
        return eventCallback;
    }

    public void setAdEventCallback(NativeAdEventCallback callback) {
        eventCallback = callback;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        eventCallback = null;
    }
}
