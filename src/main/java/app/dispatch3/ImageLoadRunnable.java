/*
 * Runs one of two three-argument calls chosen by index. Case 0 passes a Vj, an ImageView and a
 * Wf.o_2 to Sj.a. Any other index passes second and third to the object in the e field of the
 * storage object held in first.
 */
package app.dispatch3;

import android.widget.ImageView;

import com.inmobi.media.Sj;
import com.inmobi.media.Vj;

public final class ImageLoadRunnable implements Runnable {
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;

    public ImageLoadRunnable(Object first, Object second, Object third, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                Sj.a((Vj) this.first, (ImageView) this.second, (Wf.o_2) this.third);
                break;
            // Any index other than 0 takes this path, and second is passed on without a cast.
            default:
                ((com.google.firebase.storage.s_2) this.first).e.a(this.second, (com.google.firebase.storage.q_2.a_2) this.third);
                break;
        }
    }
}
