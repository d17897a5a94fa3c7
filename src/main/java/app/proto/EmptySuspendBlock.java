/*
 * A Kotlin suspend lambda of arity one that does no work and yields kotlin.Unit. create makes a
 * fresh instance bound to the given continuation. invoke and invokeSuspend both pass a value to
 * Wf.r_2.b and then return Unit, so neither returns COROUTINE_SUSPENDED.
 */
package app.proto;

/** Suspend block that completes immediately with Unit. */
public final class EmptySuspendBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * arity goes straight to SuspendLambda; create and invoke always pass 1.
     */
    public EmptySuspendBlock(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation ref) {
        return new EmptySuspendBlock(1, ref);
    }

    @Override public final Object invoke(Object p0) {
        final kotlin.coroutines.Continuation reference = (kotlin.coroutines.Continuation) p0;
        new EmptySuspendBlock(1, reference);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Wf.r_2.b(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Wf.r_2.b(result);
        return kotlin.Unit.INSTANCE;
    }
}
