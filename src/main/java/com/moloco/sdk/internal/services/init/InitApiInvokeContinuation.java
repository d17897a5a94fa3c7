/*
 * Saved state of InitApiImpl.invoke while it is suspended. label picks the step to resume and
 * result carries the value it resumed with. The L$ fields keep the owner, two untyped values, the
 * AdviceSection, a MetricEvent, the InitRequestInfo and a HealthCheckPrompt. invokeSuspend records
 * the result, flags label and re-enters invoke with this object, so the method restores its locals
 * from these fields.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.MetricEvent;
import com.moloco.sdk.acm.recorder.AdviceSection;
import com.moloco.sdk.internal.services.HealthCheckPrompt;
import com.moloco.sdk.internal.services.InitRequestInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitApiImpl", f = "InitApi.kt", l = {67, 157, 99}, m = "invoke")
public final class InitApiInvokeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public InitApiImpl L$0;
    public Object L$1;
    public Object L$2;
    public AdviceSection L$3;
    public MetricEvent L$4;
    public InitRequestInfo L$5;
    public HealthCheckPrompt L$6;
    public final InitApiImpl outer;

    public InitApiInvokeContinuation(InitApiImpl owner, ContinuationImpl completion) {
        super(completion);
        this.outer = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.outer.invoke(null, null, null, this);
    }
}
