/*
 * Opens HeartRateMeasureActivity through HrMeasureLauncher from a plain host activity, building
 * whichever class the started intent names. With the camera granted, the test makes the preview
 * surface available and waits for the camera manager and native processor to be ready. It then
 * pulls the camera source's frame callback out by reflection and feeds it pulsing NV21 frames
 * until the screen reports that measuring has finished. It checks the stored reading and that the
 * results button opens HRResultDetailActivity. Without the permission, the screen must be in
 * UNAUTHORIZED with its guide dialog showing; the guide's confirm button must request CAMERA, and
 * back must finish the screen.
 */
package hrbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.guide2.ProgressDialog2;
import app.heartrate.HrMeasureLauncher;
import app.measure.actions.MeasurePhase;
import app.permission.PermissionRequestStore;
import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import org.robolectric.shadows.ShadowDialog;
import app.heartrate.data.DaoUtil;
import app.data.base.AppContextHolder;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRResultDetailActivity;
import com.android.module.hr.db.HeartRateInfo;
import com.android.module.hr.measure.HeartRateMeasureActivity;
import com.android.module.monitor.camera.ICameraSource;

/**
 * Heart rate, from the screen the launcher opens: the camera (a device; the test plays it by handing
 * the screen's camera source NV21 frames of a finger whose red level pulses at 72 a minute) feeds
 * the native processor; after the 15 s progress the reading is stored, "see results" opens the
 * result screen. Without the camera permission the screen shows its guide, whose OK asks for the
 * camera, and back leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateScreenTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What the app's start sets for code without a context.
        AppContextProvider.application = app;
        AppContextHolder.setAppContext(app);
        // The database session outlives each test's application: start from no readings.
        DaoUtil.INSTANCE.getSession().heartRateInfoDao.deleteAll();
    }

    /**
     * Advances the main looper's clock by millis, running every task that falls due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Up to 200 rounds of 50 ms looper time plus a 20 ms real sleep, then fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle(50);
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Walks from the runtime class up through its superclasses, because the field may be declared
     * on a parent; throws NoSuchFieldException when no class declares it.
     */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The first match wins, so a subclass field hides a same-named parent field.
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Reads the intent the launcher started and builds that exact class with that intent, so its
     * extras reach the screen.
     */
    private HeartRateMeasureActivity openMeasureScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HrMeasureLauncher.INSTANCE.launchMeasure(host, 1);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the launcher opened no measure screen", started);
        // Class.forName returns Class<?>, so the narrowing cast is unchecked.
        @SuppressWarnings("unchecked")
        Class<? extends HeartRateMeasureActivity> type;
        try {
            type = (Class<? extends HeartRateMeasureActivity>) Class.forName(started.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void pulsingFingerIsMeasuredStoredAndShown() throws Exception {
        // The permission is granted before the screen opens, so the screen finds it at start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HeartRateMeasureActivity screen = openMeasureScreen();
        TextureView preview = screen.getTextureView();
        // Robolectric never makes a TextureView surface available on its own, so the listener is
        // called directly with a 240×240 texture.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 240, 240);
        await(() -> screen.getCameraManager() != null && screen.getCameraStarted());
        // Waits until the processor holds a non-zero native handle before any frame is pushed.
        Object processor = field(screen.getCameraManager(), "heartRateProcessor");
        await(() -> {
            try {
                return (long) field(processor, "nativeHandle") != 0L;
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so reflection failures are
                // rethrown as AssertionError.
                throw new AssertionError(e);
            }
        });
        // The test calls the source's own frame callback in place of the camera.
        ICameraSource.FrameCallback camera = (ICameraSource.FrameCallback)
                field(field(screen.getCameraManager(), "cameraSource"), "frameCallback");

        // 64×48 frames are 3072 luma bytes plus 1536 chroma bytes.
        int width = 64, height = 48;
        long t0 = System.currentTimeMillis();
        // At most 19 s of frames (570); the loop stops as soon as the screen reports it has
        // finished, which leaves room beyond the 15 s progress.
        for (int frame = 0; frame < 30 * 19 && !screen.isFinishedMeasuring(); frame++) {
            double t = frame / 30.0;
            // A 1.2 Hz swing between 108 and 132 is 72 beats a minute.
            int luma = (int) Math.round(120 + 12 * Math.sin(2 * Math.PI * 1.2 * t));
            // Timestamps are t in milliseconds, so frame 30 is stamped 1000.
            camera.onFrame(nv21(width, height, luma, 200, 110), width, height, Math.round(t * 1000));
            // 33 ms of looper time per frame keeps the screen's timers in step with the frames.
            idle(33);
        }
        assertTrue("the measurement did not finish", screen.isFinishedMeasuring());

        await(() -> screen.getLastHeartRateInfo() != null);
        HeartRateInfo reading = screen.getLastHeartRateInfo();
        // A tolerance of ±4 around 72.
        assertTrue("bpm " + reading.getBpm(), Math.abs(reading.getBpm() - 72) <= 4);
        List<HeartRateInfo> stored = DaoUtil.INSTANCE.queryRecords(3);
        assertEquals(1, stored.size());
        // The single stored row carries the same bpm the screen shows.
        assertEquals(reading.getBpm(), stored.get(0).getBpm());

        // Searches the whole window for the ImageButton whose drawable was created from
        // android.R.drawable.ic_menu_view.
        View results = findButton((ViewGroup) screen.getWindow().getDecorView(), android.R.drawable.ic_menu_view);
        assertEquals(View.VISIBLE, results.getVisibility());
        results.performClick();
        idle(100);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HRResultDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening the results screen also finishes the measure screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deniedCameraGuideAsksForTheCameraAndBackLeaves() {
        HeartRateMeasureActivity screen = openMeasureScreen();
        // One second of looper time lets the screen settle into its unauthorized state and show
        // the guide.
        idle(1000);
        assertEquals(MeasurePhase.UNAUTHORIZED, screen.getViewModel().getState().getCurrentState());
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(guide), guide instanceof ProgressDialog2 && guide.isShowing());
        guide.findViewById(R.id.confirm_button).performClick();
        idle(100);
        // The guide's confirm button triggers the runtime request for the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1L, PermissionRequestStore.INSTANCE.getCameraRequestCount());
        // Back is sent through the dispatcher, the same path a system back takes.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search that returns the first ImageButton whose ShadowDrawable records creation
     * from that resource id, or null if there is none.
     */
    private static View findButton(ViewGroup root, int image) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ImageButton
                    && shadowOf(((ImageButton) child).getDrawable()).getCreatedFromResId() == image) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findButton((ViewGroup) child, image);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same NV21 layout: the y luma plane, then V,U pairs filling the remaining half-size plane.
     */
    static byte[] nv21(int width, int height, int y, int v, int u) {
        byte[] frame = new byte[width * height * 3 / 2];
        for (int i = 0; i < width * height; i++) frame[i] = (byte) y;
        for (int i = width * height; i < frame.length; i += 2) {
            frame[i] = (byte) v;
            frame[i + 1] = (byte) u;
        }
        return frame;
    }
}
