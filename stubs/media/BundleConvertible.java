// Stand-in for a media player SDK's bundleable type (renamed package media): its Creator makes one from a Bundle (app/chat/CompositeCallback).
package media;

import android.os.Bundle;

public interface BundleConvertible {
    interface Creator {
        BundleConvertible fromBundle(Bundle bundle);
    }
}
