// Stand-in for a Moloco SDK internal (obfuscated a_2, the client metrics data over a recorder); it keeps nothing.
package com.moloco.sdk.internal.client_metrics_data;

import com.moloco.sdk.acm.recorder.b_2;

public class a_2 {
    public a_2(b_2 metricsRecorder) {
    }
}
