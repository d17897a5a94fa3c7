// Stand-in for a media player SDK's camera motion listener (under the renamed package app.player.render): only onMotion and onReset, which app/player/render/CameraMotionRenderer calls.
package app.player.render;

public interface MotionListener {
    void onMotion(long timeUs, float[] rotation);

    void onReset();
}
