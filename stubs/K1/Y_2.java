// Stand-in for androidx core's view animator (ViewPropertyAnimatorCompat, under the release build's obfuscated name K1.Y_2), only as far as app/dispatch3/TaskRunner (kind 6) calls it: a(View) wraps the view, a(float) fades it to that alpha.
package K1;

import android.view.View;

import java.lang.ref.WeakReference;

public final class Y_2 {
    public final WeakReference<View> a;

    private Y_2(View view) {
        this.a = new WeakReference<>(view);
    }

    public static Y_2 a(View view) {
        return new Y_2(view);
    }

    public Y_2 a(float alpha) {
        View view = a.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
        return this;
    }
}
