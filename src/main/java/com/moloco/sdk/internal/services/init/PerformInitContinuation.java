/*
 * Saved state of InitServiceImpl.performInit across suspension. L$0 and L$1 keep a MetricsRecorder
 * and a MetricEvent, trace holds the value the suspended call resumed with, and label tracks
 * progress. invokeSuspend stores that value in trace, flags label and calls performInit again with
 * this object, whose fields then supply the state.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.MetricEvent;
import com.moloco.sdk.acm.recorder.MetricsRecorder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitServiceImpl", f = "InitService.kt", l = {68}, m = "performInit")
public final class PerformInitContinuation extends ContinuationImpl {
    public MetricsRecorder L$0;
    public MetricEvent L$1;
    public Object trace;
    public int label;
    public final InitServiceImpl this$0;

    public PerformInitContinuation(InitServiceImpl outer, ContinuationImpl completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.trace = result;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.performInit(null, null, this);
    }
}
