/*
 * Supplier with three branches chosen by kind. Kind 0 returns em.b on a parser. Kind 1 refreshes
 * an EditTargetRangeAdapter after a range change and posts an analytics event. Any other kind
 * detaches an attach-state listener from a view.
 */
package app.dispatch3;

import kotlin.Pair;
import kotlin.Unit;

import android.view.View;

import analytics.AnalyticsHolder;

import com.android.module.bs.adapter.EditTargetRangeAdapter;
import com.inmobi.media.em;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.A_2$a;

import functions.Supplier;

import org.xmlpull.v1.XmlPullParser;

import records.ConditionSet;

public final class ResultHandler implements Supplier {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ResultHandler(int symbol, Object target, Object argument) {
        this.kind = symbol;
        this.target = target;
        this.argument = argument;
    }


@Override
public final Object invoke() {
    Object alias = argument;
    Object subject = target;
    
    switch (this.kind) {
        case 0: return em.b((XmlPullParser) subject, (em) alias);
        case 1:  

         Pair  pair= (Pair) subject;
    
    Object condition = pair.getSecond();
    // This is an identity comparison: only the DEFAULT constant rebinds the header labels with its
    // label, and any other condition refreshes the whole list instead.
    if (condition == ConditionSet.DEFAULT) {
        String defaultCondition = ConditionSet.DEFAULT.label();


        EditTargetRangeAdapter adapter = (EditTargetRangeAdapter) this.argument;

              adapter.bindRangeLabels(adapter.getHeaderView(),defaultCondition);
        
    } else {
        EditTargetRangeAdapter adapter = (EditTargetRangeAdapter) this.argument;

        adapter.notifyDataSetChanged();
    }
    AnalyticsHolder.Analytics lazyInstance = AnalyticsHolder.getLazyInstance();
    // The event is posted on both paths, after the adapter update.
    AnalyticsHolder.Holder.getInstance().post("EDITTARGET_RANGENOTIFITY");
    return Unit.INSTANCE ;
        default:
        View view = (View) subject;
    A_2$a listener = (A_2$a) this.argument;
    // Removing a listener that is not attached does nothing in the View API.
    view.removeOnAttachStateChangeListener(listener);
    return Unit.INSTANCE;
}

}
}
