// Stand-in for the Moloco SDK's ad render error value (errors.c_2). It holds nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

public class c_2 {
}
