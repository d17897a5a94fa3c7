/*
 * Runs one of three jobs by index. The default handles a click on a native HTML call-to-action. It
 * walks from a bridge to its listener's enclosing engine, then to that engine's callbacks and to a
 * view held through a Reference.
 */
package app.dispatch3;

import Zc.E_2$a;
import Zc.R6_2;
import Zc.x7_2;

import android.view.View;

import com.inmobi.media.e2_2;

import java.lang.ref.Reference;

public final class NativeAdClickRunnable implements Runnable {
    public final int index;
    public final Object target;

    public NativeAdClickRunnable(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                e2_2.c((e2_2) this.target);
                break;
            case 1:
                ((ef.c_2) this.target).b.e.prefetchDefaultFontManager();
                break;
            default:
                hd.a_2.a_3 listener = ((hd.a_2.c_2) this.target).a;
                // A null listener, null callbacks or a null reference ends the branch with nothing
                // logged or reported.
                if (listener != null) {
                    // The listener is cast to E_2$a, and its enclosing engine supplies the
                    // callbacks, the view reference and engine.d.
                    Zc.E_2 engine = ((E_2$a) listener).this$0;
                    x7_2.a_2 callbacks = engine.b;
                    if (callbacks != null) {
                        Reference reference = engine.a;
                        if (reference != null) {
                            View view = (View) reference.get();
                            x7_2 controller = callbacks.a;
                            Eg.g_2.e(null, "NativeAdEngine: Click on native html CTA received");
                            Zc.B_2 adData = controller.d;
                            // The click is passed on with engine.d, adData.H, the constant 2 and
                            // the view. It is then recorded for adData.a as a "click" event.
                            controller.b(engine.d, adData.H, 2, view, view.getContext());
                            R6_2.c(adData.a, "click", 2, null);
                        }
                    }
                }
                break;
        }
    }
}
