// Stand-in for an ads SDK internal (obfuscated Zc.H_2), only its click handler b that app.dispatch3.IndexedClickListener calls.
package Zc;

import android.view.View;

public class H_2 {
    public ClickHandler b;

    public interface ClickHandler {
        void a(View view, O4_2 event);
    }
}
