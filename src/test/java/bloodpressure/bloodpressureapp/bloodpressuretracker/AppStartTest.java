package bloodpressure.bloodpressureapp.bloodpressuretracker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

/** The start as a person sees it; `mvn test -Dtest=AppStartTest` prints the screens and saves their PNGs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstStartGoesFromTheSplashToTheLanguageGuide() throws Exception {
        List<String> screens = StartRun.run(Integer.getInteger("start.screens", 1), Duration.ofSeconds(3));
        assertEquals("bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity", screens.get(0));
        assertEquals("bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity", screens.get(1));
    }
}
