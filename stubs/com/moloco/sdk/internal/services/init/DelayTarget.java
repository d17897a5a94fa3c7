// Stand-in for a Moloco SDK internal (what a DelayScheduler delay is for); only the type is used.
package com.moloco.sdk.internal.services.init;

public class DelayTarget {
}
