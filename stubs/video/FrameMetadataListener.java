// Stand-in for a media player SDK's video frame metadata listener that app/player/render/SphericalSurfaceView hands out; it has no members.
package video;

public interface FrameMetadataListener {
}
