/*
 * Runnable whose kind selects one of four tasks; kinds 0, 1 and any value above 2 forward their
 * stored objects to Ha.a, nl.b and e0_2.i. Kind 2 loads a video for a VideoLoader. It enqueues the
 * callback, then looks for an .mp4 file for the URL in the shared disk cache. On a miss it
 * downloads the file over HttpURLConnection and saves it. Finally it reports the URL and the local
 * path, or null, through videoLoader.onLoaded.
 */
package app.dispatch3;

import ads.nativead.view.VideoCacheProvider;
import ads.nativead.view.VideoDiskCache;
import ads.nativead.view.VideoLoadCallback;
import ads.nativead.view.VideoLoader;
import ads.nativead.view.VideoStatus;

import android.net.TrafficStats;

import com.inmobi.media.Ha;
import com.inmobi.media.nl;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.my.tracker.obfuscated.e0_2;

import diagnostics.ErrorLog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import logging.AppLog;

import network.LoadError;

import org.json.JSONObject;

public final class VideoLoadRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public VideoLoadRunnable(Object target, Object argument, Object extra, int symbol) {
        this.kind = symbol;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }


@Override
public final void run() {
  switch (this.kind) {
        case 0:
        Ha   ha = (Ha) target;
    String url = (String) this.argument;
    String uid = (String) this.extra;

    Ha.a(ha,url, uid) ;
    return ;

        case 1:
            InMobiUnifiedIdInterface inMobiUnifiedIdInterface = (InMobiUnifiedIdInterface)target;

    JSONObject legacyExtras = (JSONObject) this.argument;
    Error accountID = (Error) this.extra;
    nl.b(inMobiUnifiedIdInterface,legacyExtras,accountID);
    return;
        case 2:
            
  VideoLoader videoLoader = (VideoLoader) target;

            url = (String) argument;

            final VideoLoadCallback callback = (VideoLoadCallback) extra;

            // A true result means a load for this URL is already in progress, so this run stops
            // without a second download or an onLoaded call.
            if (videoLoader.enqueue(url, callback)) {
                AppLog.debug(null, "VideoLoader: can't load. Video already loading");
            } else {
                // Collects the path, response code, success flag and error message for this
                // attempt; only the path is handed back to the loader.
                final VideoStatus videoStatus = new VideoStatus();

                final VideoDiskCache diskCache = VideoCacheProvider.getCache();

                // With no cache available nothing is downloaded, and onLoaded still runs with a
                // null path.
                if (diskCache != null) {
                    String path = null;

                    // Locking the cache keeps the open, the lookup and the existence check from
                    // interleaving with other threads that use the same cache.
                    synchronized (diskCache) {
                        diskCache.ensureOpen();

                        File cacheFile = diskCache.getFile(url, ".mp4");

                        if (cacheFile.exists()) {
                            AppLog.debug(null, "DiskCache: Get path - " + cacheFile.getPath());

                            try {
                                path = cacheFile.getAbsolutePath();
                            } catch (Throwable th) {
                                AppLog.warn("DiskCache: exception - " + th);
                            }
                        }
                    }

                    // A hit leaves path set, which skips the network block; a miss or a failed
                    // path lookup leaves it null and triggers a download.
                    videoStatus.path = path;

                    if (path == null) {
                        HttpURLConnection conn = null;
                        try {
                            AppLog.debug(null, "HttpVideoRequest: Send video request - " + url);

                            TrafficStats.setThreadStatsTag(98543098);
                            final URL mURL = new URL(url);
                            conn = (HttpURLConnection) mURL.openConnection();
                            conn.setReadTimeout(10000);
                            conn.setConnectTimeout(10000);
                            conn.setInstanceFollowRedirects(true);
                            // Asks the server to close the connection after the response instead
                            // of keeping it alive.
                            conn.setRequestProperty("connection", "close");
                            LoadError.prepare(conn);
                            conn.connect();

                            videoStatus.responseCode = conn.getResponseCode();

                            // Only HTTP 200 saves the body; a 206 or a 304, for example, is
                            // treated as an error, with its code in the message.
                            if (videoStatus.responseCode == HttpURLConnection.HTTP_OK) {
                                File cacheFile = diskCache.save(conn.getInputStream(), url);
                                // A null file from save means the video was not stored, so the
                                // path stays null.
                                if (cacheFile != null) {
                                    videoStatus.path = cacheFile.getAbsolutePath();
                                } else {
                                    videoStatus.success = false;
                                    videoStatus.errorMessage = "Video request error - " + "can't save video to disk cache";
                                    AppLog.debug(null, "HttpVideoRequest: " + videoStatus.errorMessage);
                                }
                            } else {
                                videoStatus.success = false;
                                videoStatus.errorMessage = "Video request error - " + "response code " + videoStatus.responseCode;
                                AppLog.debug(null, "HttpVideoRequest: " + videoStatus.errorMessage);
                            }
                        } catch (Throwable th) {
                            videoStatus.success = false;
                            videoStatus.errorMessage = th.getMessage();
                            ErrorLog.appendAndLog(new StringBuilder("HttpVideoRequest: Video request error - "), videoStatus.errorMessage, null);
                        } finally {
                            // Disconnecting in finally releases the connection on success and
                            // failure alike; conn is still null if the URL or openConnection
                            // failed.
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                    }
                } else {
                    AppLog.debug(null, "HttpVideoRequest: " + "Unable to open disk cache and load/save video " + url);
                    videoStatus.success = false;
                }

                // Runs on every path that is not a duplicate load, with null meaning no usable
                // file; the status fields other than path are not passed on.
                videoLoader.onLoaded(url, (String) videoStatus.path);
            } 
        return ;
        default:
            e0_2 tracker = (e0_2) target;
            e0_2.c_2 task      = (e0_2.c_2) argument;
            List<Object>    operations= (List<Object>) extra;
            e0_2.i(tracker,task,operations) ;
}
}
}
