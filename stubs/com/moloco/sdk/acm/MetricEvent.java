// Stand-in for a Moloco SDK internal (an analytics metric event); only the type is used.
package com.moloco.sdk.acm;

public class MetricEvent {
}
