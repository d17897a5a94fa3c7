/*
 * Relays each animation frame's value to the owning controls layout manager, exactly as the other
 * forwarding listener does. It requires an animator producing Float values, otherwise the cast
 * fails.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public final class AnimationValueRelay implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsLayoutManager owner;

    public AnimationValueRelay(ControlsLayoutManager manager) {
        this.owner = manager;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        ControlsLayoutManager manager = this.owner;
        manager.applyAnimationValue(((Float) animation.getAnimatedValue()).floatValue());
    }
}
