package app.ui.prompt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The default reply to a message sent over the splash engine's channel: it takes no action. */
public final class DefaultCallback implements Function0<Unit> {
    public final int kind;

    public DefaultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
