/*
 * Saved state of UserTrackerServiceImpl.getIdentifier between suspensions. Two untyped L$ slots
 * keep its locals, result keeps the resume value, and label keeps the step reached. On resumption,
 * invokeSuspend records the value, flags label and calls getIdentifier with this object as its
 * only argument, so the method continues from the saved step rather than starting over.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl", f = "UserTrackerService.kt", l = {48, 33, 36}, m = "getIdentifier")
public final class GetIdentifierContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final UserTrackerServiceImpl outer;

    public GetIdentifierContinuation(UserTrackerServiceImpl owner, ContinuationImpl completion) {
        super(completion);
        this.outer = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.outer.getIdentifier(this);
    }
}
