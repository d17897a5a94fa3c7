// Stand-in for an ads SDK internal (the video disk cache's provider, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/VideoLoadRunnable asks it: there is no cache; it does no ad work.
package ads.nativead.view;

public final class VideoCacheProvider {
    public static VideoDiskCache getCache() {
        return null;
    }
}
