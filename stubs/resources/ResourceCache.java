// Stand-in for an SDK resource cache (renamed package resources): only the cleaner step that
// ads/nativead/view/MraidActionTask (default kind) calls; it does nothing.
package resources;

import android.util.LongSparseArray;

public class ResourceCache {
    public static final class Cleaner {
        public static void clear(ResourceCache cache, LongSparseArray<?> entries) {
        }
    }
}
