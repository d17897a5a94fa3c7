/*
 * Saved state of InitServiceImpl.fetchInitResponse across its suspension points. The L$ fields
 * keep the service, a String, the MediationInfo and the AdviceSection; result holds the value it
 * resumed with, and label records where to continue. On resumption, invokeSuspend stores the
 * result, sets the sign bit of label and re-enters fetchInitResponse with this object, so that
 * method reads its state from these fields rather than from the null arguments.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.AdviceSection;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitServiceImpl", f = "InitService.kt", l = {94, 107}, m = "fetchInitResponse")
public final class FetchInitResponseContinuation extends ContinuationImpl {
    public InitServiceImpl L$0;
    public String L$1;
    public MediationInfo L$2;
    public AdviceSection L$3;
    public Object result;
    public int label;
    public final InitServiceImpl outer;

    public FetchInitResponseContinuation(InitServiceImpl owner, ContinuationImpl completion) {
        super(completion);
        this.outer = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetchInitResponse(null, null, null, this);
    }
}
