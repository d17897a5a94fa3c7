/*
 * Registers a back-facing camera with Robolectric's ShadowCamera and routes Camera1Source's frame
 * callback into NativeHeartRateProcessor. It then plays 14 seconds of 30 fps NV21 frames through
 * the shadow camera's preview callback. The processor must be initialized before frames arrive.
 * The source must be started before the private camera field is read by reflection. The test
 * expects exactly one "covered" event followed by one "left" event, at least five results, and a
 * last rate within 4 of 72.
 */
package hrbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import com.android.module.monitor.camera.Camera1Source;
import com.android.module.monitor.nativeprocessor.NativeHeartRateProcessor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;

import static org.robolectric.Shadows.shadowOf;

/**
 * Heart-rate measure: the back camera (Robolectric's camera as the device) delivers preview frames
 * of a finger over the flash whose red level pulses at 72 beats a minute; the camera source hands
 * them to the native heart-rate processor, which reports the finger and a rate near 72.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateMeasureTest {

    @Test
    public void pulsingFingerFramesGiveTheirRate() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing so the source has a device to open under
        // Robolectric.
        ShadowCamera.addCameraInfo(0, back);

        NativeHeartRateProcessor processor = new NativeHeartRateProcessor();
        List<String> events = new ArrayList<>();
        List<Float> rates = new ArrayList<>();
        // The callbacks are Kotlin function types, so each Java lambda returns Unit.INSTANCE;
        // events are kept in arrival order.
        processor.setOnFingerCoveredCallback(() -> { events.add("covered"); return Unit.INSTANCE; });
        processor.setOnFingerLeftCallback(() -> { events.add("left"); return Unit.INSTANCE; });
        // Only the heart rate is collected; rr and avg are ignored.
        processor.setOnResultCallback((hr, rr, avg) -> { rates.add(hr); return Unit.INSTANCE; });
        processor.initialize();

        Camera1Source source = new Camera1Source(RuntimeEnvironment.getApplication());
        // Each preview frame is forwarded unchanged with its width, height and timestamp.
        source.setFrameCallback((data, w, h, ts) -> processor.pushFrameData(data, w, h, ts));
        source.setSurfaceTexture(new SurfaceTexture(0));
        source.start();
        // Camera1Source keeps its Camera in a private field named camera; reflection reaches it so
        // the shadow can deliver preview frames.
        java.lang.reflect.Field device = Camera1Source.class.getDeclaredField("camera");
        device.setAccessible(true);
        ShadowCamera camera = shadowOf((Camera) device.get(source));
        // Frames use the source's preview size so their length matches what the source expects.
        int width = source.getPreviewSize().getWidth(), height = source.getPreviewSize().getHeight();

        // 30 frames a second for 14 seconds is 420 frames.
        for (int frame = 0; frame < 30 * 14; frame++) {
            double t = frame / 30.0;
            // The finger covers frames 30 through 389, that is from t = 1 s up to just before 13
            // s.
            boolean finger = t >= 1 && t < 13;
            // 1.2 Hz × 60 = 72 beats a minute; luma swings from 108 to 132 around 120, and stays
            // flat at 100 without a finger.
            int luma = finger ? (int) Math.round(120 + 12 * Math.sin(2 * Math.PI * 1.2 * t)) : 100;
            // V = 200 with U = 110 tints the frame red; 128 for both is neutral chroma.
            camera.invokePreviewCallback(nv21(width, height, luma, finger ? 200 : 128, finger ? 110 : 128));
            // Integer 1000 / 30 advances the clock 33 ms per frame.
            ShadowSystemClock.advanceBy(1000 / 30, TimeUnit.MILLISECONDS);
        }

        assertEquals(List.of("covered", "left"), events);
        assertTrue("no rate reported", rates.size() >= 5);
        float last = rates.get(rates.size() - 1);
        assertTrue("rate " + last, Math.abs(last - 72f) <= 4f);
        // The camera is stopped before the processor it feeds is destroyed.
        source.stop();
        processor.destroy();
    }

    /**
     * Fills an NV21 buffer: width × height luma bytes of y, then interleaved V,U pairs for the
     * half-size chroma plane, 1.5 bytes per pixel in total.
     */
    private static byte[] nv21(int width, int height, int y, int v, int u) {
        byte[] frame = new byte[width * height * 3 / 2];
        for (int i = 0; i < width * height; i++) frame[i] = (byte) y;
        // NV21 puts V before U in each pair.
        for (int i = width * height; i < frame.length; i += 2) {
            frame[i] = (byte) v;
            frame[i + 1] = (byte) u;
        }
        return frame;
    }
}
