package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.alarm.AppDataPrefs;
import app.alarm.UserPrefs;
import app.settings.HomeFragment;
import app.base.BaseApplication;
import app.guide.GuideActionHandler;
import com.chad.library.adapter.base.BaseViewHolder;
import locale.LocaleApplier;
import locale.LocaleConfig;
import app.data.base.AppContextHolder;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideHowToMeasureActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageAdapter;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRMeasureActivity;
import strings.StringDecoder;

import signature.ProcessExit;

/**
 * The first run after the splash (AppStartTest: splash -> language guide). The language guide and
 * the intro run signature checks in their setup, which end the process here, so each step is
 * driven behind its check: the step's own code that its button runs.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private Locale localeBefore;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.application = app;
        AppContextHolder.setAppContext(app);
        localeBefore = LocaleConfig.getCurrentLocale();
    }

    /** The guide's state and the locale outlive a test in static holders: back to a first run's. */
    @After
    public void tearDown() {
        UserPrefs.INSTANCE.setGuideFinished(false);
        AppDataPrefs.INSTANCE.setFinishedGuideStep2(false);
        LocaleConfig.setCurrentLocale(localeBefore);
    }

    /** Sets the screen up with System.exit trapped; fails unless its signature check ends it. */
    private static <T extends Activity> T endsAtItsCheck(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        Throwable cause = ProcessExit.of(controller::setup);
        if (cause == null) {
            fail(type.getSimpleName() + " came up past its signature check");
        }
        assertTrue("expected the process to end, got " + cause, cause instanceof ProcessExit.Trapped);
        return controller.get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstRunWalksLanguageIntroHowToThenMeasure() {
        UserPrefs.INSTANCE.setGuideFinished(false);
        // Language: its Next button.
        GuideLanguageActivity language = endsAtItsCheck(GuideLanguageActivity.class, new Intent());
        language.goToGuide(true);
        Intent toIntro = next(language, GuideActivity.class);

        // Intro: its exit (or the last page's button) ends the guide.
        GuideActivity intro = endsAtItsCheck(GuideActivity.class, toIntro);
        assertFalse(UserPrefs.INSTANCE.getGuideFinished());
        intro.gotoMain();
        Intent toHowTo = next(intro, GuideHowToMeasureActivity.class);
        assertTrue(UserPrefs.INSTANCE.getGuideFinished());
        assertTrue(intro.isFinishing());

        // How to measure: Start opens the measurement in the guide's mode (source 4).
        GuideHowToMeasureActivity howTo = Robolectric.buildActivity(GuideHowToMeasureActivity.class, toHowTo).setup().get();
        howTo.findViewById(R.id.btn_start).performClick();
        Intent toMeasure = next(howTo, HRMeasureActivity.class);
        assertEquals(4, toMeasure.getIntExtra(StringDecoder.decode("", ""), -1));
        assertTrue(howTo.isFinishing());

        // The measure screen reads its source as "UPSTREAM_SOURCE", which the launcher's hidden key
        // is not, so the guide's mode (source 4: result, then main) does not arrive (README).
    }
    @Test
    public void pickingALanguageAppliesIt() {
        ((BaseApplication) RuntimeEnvironment.getApplication()).initLanguages(); // the app's start (skipped here: process name)
        GuideLanguageActivity language = endsAtItsCheck(GuideLanguageActivity.class, new Intent());
        // The list the screen sets up behind its check, with its own handler.
        GuideLanguageAdapter adapter = new GuideLanguageAdapter(language, true, new GuideActionHandler(language, 0));
        int position = adapter.getData().indexOf(adapter.getData().stream()
                .filter(item -> item.getFirst() == LocaleConfig.INSTANCE.getGerman()).findFirst().get());
        FrameLayout parent = new FrameLayout(language);
        BaseViewHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.findViewById(R.id.guide_language_item_rl).performClick();

        int german = LocaleConfig.INSTANCE.getSupportedLocales().indexOf(LocaleConfig.INSTANCE.getGerman());
        assertEquals(german, LocaleApplier.getLanguage(language));
        assertEquals("de", LocaleConfig.getCurrentLocale().getLanguage());
        assertEquals("de", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
    /** Guide step 2: a new user's Home (MainFragment's first tab, behind its check) goes on to measuring. */
    @Test
    public void homeTakesANewUserToMeasuring() {
        AppDataPrefs.INSTANCE.setFinishedGuideStep2(false);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        next(host, HRMeasureActivity.class);
    }
}
