// Stand-in for a media player SDK's track format (under the renamed package media): only sampleMimeType, which app/player/render/CameraMotionRenderer reads.
package media;

public class MediaFormat {
    public String sampleMimeType;
}
