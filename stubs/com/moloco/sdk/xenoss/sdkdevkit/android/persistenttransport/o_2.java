// Stand-in for a Moloco ads SDK internal (persistenttransport.o_2), the stored delegate that app/ads2/ServiceFactory wraps; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public class o_2 {
}
