// Stand-in for a Moloco SDK internal (an impression-level revenue data provider), only as far as app/dispatch3/UsageInvoker reads it: its state flow holds nothing.
package com.moloco.sdk.internal.ilrd.provider;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class c_2 {
    public final MutableStateFlow<Object> e = StateFlowKt.MutableStateFlow(null);
}
