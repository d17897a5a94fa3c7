package app.proto;

/** Suspend block that completes immediately with Unit. */
public final class EmptySuspendBlock extends dg.i_2 implements lg.l_2 {
    public EmptySuspendBlock(int arity, bg.e_2 continuation) {
        super(arity, continuation);
    }
    @Override
    public final bg.e_2 create(bg.e_2 ref) {
        return new EmptySuspendBlock(1, ref);
    }

    @Override public final Object invoke(Object p0) {
        final bg.e_2 reference = (bg.e_2) p0;
        new EmptySuspendBlock(1, reference);
        Wf.G_2 unit = Wf.G_2.a;
        cg.a_2 suspended = cg.a_2.COROUTINE_SUSPENDED;
        Wf.r_2.b(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        cg.a_2 suspended = cg.a_2.COROUTINE_SUSPENDED;
        Wf.r_2.b(result);
        return Wf.G_2.a;
    }
}
