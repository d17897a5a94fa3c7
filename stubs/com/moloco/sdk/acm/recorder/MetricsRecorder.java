// Stand-in for a Moloco SDK internal (its analytics metrics recorder); only the type is used.
package com.moloco.sdk.acm.recorder;

public class MetricsRecorder {
}
