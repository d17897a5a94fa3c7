// Stand-in for the Moloco ads SDK's Unity load callback: only the load success that app/dispatch3/CallbackTaskRunner (kind 2) reports.
package com.moloco.sdk.internal.unity_bridge;

public interface MolocoUnityLoadCallback {
    void onAdLoadSuccess(String adUnitId);
}
