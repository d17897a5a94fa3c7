/*
 * Supplier with two branches chosen by kind. Kind 0 returns em.e on an XmlPullParser target with
 * an em argument. Any other kind runs the argument Supplier only when the ObservableValue target
 * currently holds true, then returns Unit.
 */
package app.dispatch3;

import state.ObservableValue;

import com.inmobi.media.em;

import org.xmlpull.v1.XmlPullParser;

import functions.Supplier;
import kotlin.Unit;

public final class ParserOrGateAction implements Supplier {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ParserOrGateAction(int symbol, Object target, Object argument) {
        this.kind = symbol;
        this.target = target;
        this.argument = argument;
    }


@Override
public final Object invoke() {
    Object alias = argument;
    Object subject = target;
 switch (this.kind) {
        case 0: return em.e((XmlPullParser) subject, (em) alias);
        default:

            float staticValue = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.s_2.a;
            // The value is unboxed, so the observable must hold a non-null Boolean; false skips
            // the action silently.
            if (((Boolean) ((ObservableValue) subject).getValue()).booleanValue()) {
                ((Supplier) alias).invoke();
            }

            return Unit.INSTANCE;
    }
    
}
}
