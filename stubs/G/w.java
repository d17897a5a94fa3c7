// Stand-in for an SDK internal view predicate (obfuscated G.w) that app/serialization/CompositeAdapter implements.
package G;

import android.view.View;

public interface w {
    boolean a(View view);
}
