/*
 * InputCallback whose kind decides how the single argument is used. Kind 0 passes it as a
 * Throwable to z5_2.a. Kind 1 applies it as a Float alpha to a HeartRateResultActivity's fading
 * view. Any other kind reads it as a focus flag.
 */
package app.dispatch3;

import app.measure.HeartRateResultActivity;

import com.android.module.bs.ui.AddBsRecordActivity;
import com.inmobi.media.z5_2;

import kotlin.reflect.KProperty;

import functions.InputCallback;
import kotlin.Unit;

import dialogs.ChoiceCallbackHolder;

public final class FloatAlphaConsumer implements InputCallback {

    public final int kind;
    public final Object target;

    public FloatAlphaConsumer(Object target, int symbol) {
        this.kind = symbol;
        this.target = target;
    }


@Override
public final Object invoke(Object obj) {
     Object alias = target;
    switch (this.kind) {
        case 0: return z5_2.a((z5_2) alias, (Throwable) obj);
        case 1:

      HeartRateResultActivity   StressRateResultActivity = (HeartRateResultActivity)alias;

  // Unboxing needs a non-null Float; an alpha of 0.5f, for example, leaves the fading view half
  // transparent.
  float alpha = (Float) obj;

        KProperty<Object>[] properties = HeartRateResultActivity.propertyDelegates;
        StressRateResultActivity.getBinding2().fadingView.setAlpha(alpha);
    return Unit.INSTANCE;
        default:
    boolean hasFocus = (Boolean) obj;
  AddBsRecordActivity.Companion companion = AddBsRecordActivity.Companion;

    // Losing focus clears the input view's focus; gaining focus does nothing.
    if (!hasFocus) {
        ChoiceCallbackHolder choiceCallbackHolder = (ChoiceCallbackHolder) alias;
        choiceCallbackHolder.inputView.clearFocus();
    }
    return Unit.INSTANCE;
}
}
}
