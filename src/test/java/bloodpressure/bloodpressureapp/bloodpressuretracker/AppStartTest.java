package bloodpressure.bloodpressureapp.bloodpressuretracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import app.data.base.AppContextHolder;

/** The start as a person sees it; `mvn test -Dtest=AppStartTest` prints the screens and saves their PNGs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstStartGoesFromTheSplashToTheLanguageGuide() throws Exception {
        List<String> screens = StartRun.run(Integer.getInteger("start.screens", 1), Duration.ofSeconds(3));
        assertEquals("bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity", screens.get(0));
        assertEquals("bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity", screens.get(1));
        // App's own setup ran in the app's main process
        assertSame(RuntimeEnvironment.getApplication(), AppContextHolder.getAppContext());
    }
}
