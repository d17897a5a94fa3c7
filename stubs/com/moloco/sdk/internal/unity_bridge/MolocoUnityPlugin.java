// Stand-in for the Moloco ads SDK's Unity bridge plugin: only the factory a() that app/ads2/ServiceFactory calls; it does nothing.
package com.moloco.sdk.internal.unity_bridge;

public class MolocoUnityPlugin {
    public static MolocoUnityPlugin a() {
        return new MolocoUnityPlugin();
    }
}
