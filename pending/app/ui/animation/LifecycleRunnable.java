/*
 * Runnable that dispatches on kind to one of five actions. It either starts the controls' delayed
 * hide animator, dispatches ON_PAUSE and ON_STOP to a lifecycle registry depending on the target's
 * counts and flags, or calls methods on other targets.
 */
package app.ui.animation;

import ads_mobile_sdk.rj1;
import ads_mobile_sdk.vj3;

import androidx.lifecycle.K_2;

import com.adjust.sdk.ActivityHandler;

public final class LifecycleRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LifecycleRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ControlsLayoutManager manager = (ControlsLayoutManager) obj;
                manager.delayedHideAnimator.start();
                return;
            case 1:
                K_2 processOwner = (K_2) obj;
                int counter = processOwner.b;
                androidx.lifecycle.A_2 registry = processOwner.f;
                // A zero count sets the flag before ON_PAUSE is sent; the stop check below
                // requires that flag, so on this path ON_STOP follows a recorded pause.
                if (counter == 0) {
                    processOwner.c = true;
                    registry.f(androidx.lifecycle.m_2.a_2.ON_PAUSE);
                }
                if (processOwner.a == 0 && processOwner.c) {
                    registry.f(androidx.lifecycle.m_2.a_2.ON_STOP);
                    // The flag set after ON_STOP is left set, and this branch never clears it.
                    processOwner.d = true;
                    return;
                }
                return;
            case 2:
                ((rj1) obj).c();
                return;
            case 3:
                ((vj3) obj).d();
                return;
            default:
                ActivityHandler.B((ActivityHandler) obj);
                return;
        }
    }
}
