// Stand-in for the Moloco ads SDK's Unity show callback: only the click that ads/nativead/view/MraidActionTask (kind 2) reports.
package com.moloco.sdk.internal.unity_bridge;

public interface MolocoUnityShowCallback {
    void onAdClicked(String adUnitId);
}
