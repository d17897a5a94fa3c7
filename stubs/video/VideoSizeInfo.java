// Stand-in for the media player SDK's video size value.
package video;

public class VideoSizeInfo {
    public final int width;
    public final int height;

    public VideoSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
