/*
 * Click listener that forwards the clicked view according to index. Index 0 sends it to S3_2.a
 * together with target. Any other index sends it to the b field of target, paired with a new O4_2.
 */
package app.dispatch3;

import Zc.O4_2;

import android.view.View;

import com.inmobi.media.S3_2;

public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public IndexedClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                S3_2.a((S3_2) this.target, view);
                break;
            default:
                Zc.H_2 host = (Zc.H_2) this.target;
                // A fresh O4_2 is created for every click.
                host.b.a(view, new O4_2());
                break;
        }
    }
}
