package app.dispatch3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A kind-dispatch reply: kind 5 is the reply to SplashAd's click message on the splash ad channel,
 * which the app does not read.
 */
public final class SuccessCallback implements Function0 {
    public final int kind;

    public SuccessCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
