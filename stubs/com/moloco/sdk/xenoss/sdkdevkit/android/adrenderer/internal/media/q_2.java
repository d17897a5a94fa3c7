// Stand-in for the Moloco ads SDK's media cache config (obfuscated q_2); the SDK reads it from its
// config service.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public class q_2 {
}
