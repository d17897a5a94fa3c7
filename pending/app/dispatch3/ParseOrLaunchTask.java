/*
 * Supplier that runs one of two deferred actions chosen by kind. Kind 0 returns em.c applied to an
 * XmlPullParser target and an em argument. Any other kind starts a BindAdjustAdContinuation for
 * the activity and ad layout through z_2.a(activity).e and returns Unit.
 */
package app.dispatch3;

import androidx.lifecycle.z_2;

import com.android.module.framework.view.roundview.DJRoundConstraintLayout;
import com.inmobi.media.em;

import org.xmlpull.v1.XmlPullParser;

import app.base2.ExclusiveAdviceMainActivity;
import app.ads5.BindAdjustAdContinuation;

import functions.Supplier;
import lang.Unit;

public final class ParseOrLaunchTask implements Supplier {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ParseOrLaunchTask(int symbol, Object target, Object argument) {
        this.kind = symbol;
        this.target = target;
        this.argument = argument;
    }


@Override
public final Object invoke() {
   
    switch (this.kind) {
        case 0: return em.c((XmlPullParser) this.target, (em) this.argument);
        default:
ExclusiveAdviceMainActivity activity = (ExclusiveAdviceMainActivity) this.target;
     DJRoundConstraintLayout llAd = (DJRoundConstraintLayout) this.argument;
    // Unit is returned whatever the launch does, so callers get no result from this branch.
    z_2.a(activity).e(new BindAdjustAdContinuation(activity, llAd, null));
    return Unit.INSTANCE;
    }
}
}
