// Stand-in for the InMobi SDK's unified-id callback, only as a type that app/dispatch3/VideoLoadRunnable hands on.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
