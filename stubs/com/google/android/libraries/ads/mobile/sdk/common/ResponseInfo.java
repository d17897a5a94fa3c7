// Stand-in for the next-gen Mobile Ads SDK's ResponseInfo: which response and ad source served an ad.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class ResponseInfo {
    private final String responseId;
    private final String adSourceName;

    public ResponseInfo(String responseId, String adSourceName) {
        this.responseId = responseId;
        this.adSourceName = adSourceName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    @Override
    public String toString() {
        return "ResponseInfo(" + responseId + ", " + adSourceName + ")";
    }
}
