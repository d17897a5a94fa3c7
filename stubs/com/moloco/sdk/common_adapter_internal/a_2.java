// Stand-in for a Moloco SDK internal (an ad adapter's asset holder), only as far as the app's merged dispatch classes call it;
// with the SDK absent it does nothing.
package com.moloco.sdk.common_adapter_internal;

public class a_2 {
}
