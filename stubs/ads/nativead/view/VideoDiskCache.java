// Stand-in for an ads SDK internal (the video disk cache, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/VideoLoadRunnable uses it; it does no ad work.
package ads.nativead.view;

import java.io.File;
import java.io.InputStream;

public interface VideoDiskCache {
    void ensureOpen();

    File getFile(String url, String suffix);

    File save(InputStream input, String url);
}
