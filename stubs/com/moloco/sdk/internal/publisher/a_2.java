// Stand-in for a Moloco SDK internal (obfuscated a_2, the ad show listener tracking wrapper); it keeps nothing.
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.internal.P_2;
import com.moloco.sdk.internal.r_2;
import com.moloco.sdk.internal.services.u_2;
import com.moloco.sdk.internal.services.events.c_2;
import com.moloco.sdk.acm.recorder.b_2;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import kotlin.jvm.functions.Function0;

public class a_2 {
    public a_2(AdShowListener showAdCallback, u_2 appLifecycleTrackerService, c_2 customUserEventBuilderService, Function0<String> customAppUserIdSupplier, Function0<String> publisherIdSupplier, P_2 sdkEventUrlTracker, r_2 bUrlTracker, AdFormatType adType, b_2 metricsRecorder, com.moloco.sdk.internal.client_metrics_data.a_2 clientMetricsData, Function0<Object> revShareInfoProvider) {
    }
}
