package bloodpressure.bloodpressureapp.bloodpressuretracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a person would: the manifest's launcher activity first, then each activity
 * that the shown one starts. Prints each activity shown and saves a PNG of its screen under
 * target/start/. Before the launcher opens, it presents the app's main process as Android does (see
 * {@link #presentMainProcess()}), so that App's own setup runs.
 */
public final class StartRun {
    private StartRun() {
    }

    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return main.setClassName(app, found.get(0).activityInfo.name);
    }

    /**
     * Shows up to {@code maxScreens} activities, waiting {@code wait} on each, and returns the class
     * names of those shown and, last, of the one started next (not shown: the limit was reached or it
     * is not in the build yet).
     */
    public static List<String> run(int maxScreens, Duration wait) throws Exception {
        Process mainProcess = presentMainProcess();
        try {
            return show(maxScreens, wait);
        } finally {
            mainProcess.destroy();
        }
    }

    /**
     * Android names an app's main process after its package, and BaseApplication and App run their
     * setup only there (the name read from /proc/&lt;pid&gt;/cmdline). Starts a process whose command line
     * is exactly the package name, points Robolectric's pid at it and runs the application's onCreate
     * again, now in that process. The caller ends the process when the run ends.
     */
    private static Process presentMainProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = app.getPackageName();
        Process process = new ProcessBuilder("bash", "-c", "exec -a " + name + " cat").start();
        // bash shows its own command line until its exec has run
        for (int i = 0; i < 500 && !(name + "\0").equals(commandLine(process.pid())); i++) {
            Thread.sleep(10);
        }
        ShadowProcess.setPid((int) process.pid());
        app.onCreate();
        return process;
    }

    private static String commandLine(long pid) {
        try {
            return new String(Files.readAllBytes(Paths.get("/proc/" + pid + "/cmdline")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    private static List<String> show(int maxScreens, Duration wait) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> names = new ArrayList<>();
        Intent next = launcherIntent();
        while (next != null) {
            String name = next.getComponent().getClassName();
            names.add(name);
            if (names.size() > maxScreens) {
                System.out.println("[start] next: " + name);
                break;
            }
            Class<? extends Activity> type = activityClass(name);
            if (type == null) {
                System.out.println("[start] next: " + name + " (not in the build yet)");
                break;
            }
            Activity activity = show(type, next);
            ShadowLooper.idleMainLooper(wait.toMillis(), TimeUnit.MILLISECONDS);
            save(activity, names.size());
            next = shadowOf(app).getNextStartedActivity();
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Activity show(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        System.out.println("[start] shown: " + type.getName());
        return activity;
    }

    private static void save(Activity activity, int index) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", index, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] saved: " + file);
    }
}
