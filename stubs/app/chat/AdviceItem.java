// Stand-in for the media player SDK's player listener (its obfuscated name in the app's package):
// told when the video size changes. Does nothing.
package app.chat;

import video.VideoSizeInfo;

public class AdviceItem {
    public interface Event {
    }

    public void onVideoSizeChanged(VideoSizeInfo videoSize) {
    }
}
