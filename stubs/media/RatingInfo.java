// Stand-in for a media player SDK's rating (renamed package media): only the CREATOR that
// app/chat/CompositeCallback unbundles ratings with; it reads no rating (null).
package media;

import android.os.Bundle;

public class RatingInfo implements BundleConvertible {
    public static final Creator CREATOR = new Creator();

    public static final class Creator {
        public Object unbundle(Bundle bundle) {
            return null;
        }
    }
}
