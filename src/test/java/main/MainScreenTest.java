package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.time.Duration;
import java.util.List;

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
import app.base.ActivityStack;
import app.data.base.AppContextHolder;
import app.databinding.LayoutBinding;
import app.hr.tracker.HRTrackerFragment;
import app.settings.BottomTabListener;
import app.settings.DispatchLambda;
import app.settings.HomeFragment;
import app.settings.InfoFragment;
import app.settings.MainFragment;
import app.settings.SettingsFragment;
import app.upgrade.InstallListener;
import appupdate.AppUpdateHelper;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.StartRun;
import com.airbnb.lottie.LottieAnimationView;
import com.android.module.aidoctor.ui.AiChatActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BridgeActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity;
import strings.StringDecoder;

import signature.ProcessExit;

/**
 * The main screen: a later start opens it from the splash; its tab fragment (MainFragment) ends the
 * process at its signature check, so the tabs and the notification routing are driven behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.application = app;
        AppContextHolder.setAppContext(app);
    }

    /** The guide's state outlives a test in static holders: back to a first run's. */
    @After
    public void tearDown() {
        UserPrefs.INSTANCE.setGuideFinished(false);
        AppDataPrefs.INSTANCE.setFinishedGuideStep2(false);
        AppDataPrefs.INSTANCE.setFinishedGuideStep3(false);
        BridgeActivity.Companion.setLastRequestCode(null);
    }

    /** Sets MainActivity up with System.exit trapped; fails unless MainFragment's check ends it. */
    private static ActivityController<MainActivity> mainEndsAtItsCheck(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        Throwable cause = ProcessExit.of(controller::setup);
        if (cause == null) {
            fail("the main screen came up past its signature check");
        }
        assertTrue("expected the process to end, got " + cause, cause instanceof ProcessExit.Trapped);
        boolean inMainFragment = false;
        for (StackTraceElement at : cause.getStackTrace()) {
            inMainFragment |= at.getClassName().equals(MainFragment.class.getName()) && at.getMethodName().equals("setupViews");
        }
        assertTrue("ended elsewhere than MainFragment's check", inMainFragment);
        return controller;
    }

    private static boolean holdsUpdateListener(MainActivity main) {
        return AppUpdateHelper.listeners.stream().anyMatch(l -> l instanceof InstallListener && ((InstallListener) l).getActivity() == main);
    }

    @Test
    public void laterStartOpensMainWhoseTabsEndTheProcessAtTheCheck() throws Exception {
        UserPrefs.INSTANCE.setGuideFinished(true);
        List<String> screens = StartRun.run(1, Duration.ofMillis(SplashActivity.SPLASH_MILLIS + 500));
        assertEquals(MainActivity.class.getName(), screens.get(1));
        ActivityController<MainActivity> main = mainEndsAtItsCheck(new Intent());
        // The screen's update listener goes with the screen, so a recreated one leaves none behind.
        assertTrue(holdsUpdateListener(main.get()));
        main.destroy();
        assertFalse(holdsUpdateListener(main.get()));
    }

    @Test
    public void barSwitchesTabsAndButtonOpensTheAiDoctor() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainFragment main = new MainFragment();
        Bundle args = new Bundle();
        args.putInt(MainFragment.argTabKey, 0); // as MainActivity.initFragment hands it the start tab
        main.setArguments(args);
        // Up to CREATED: the tabs exist, the view (and its signature check) does not yet.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main)
                .setMaxLifecycle(main, Lifecycle.State.CREATED).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment[] tabs = main.tabs;
        assertTrue(tabs[1].isHidden() && tabs[2].isHidden());
        assertTrue(tabs[0] instanceof HomeFragment && tabs[1] instanceof InfoFragment && tabs[2] instanceof SettingsFragment);

        new BottomTabListener(main).onTabSelected(2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tabs[2].isHidden());
        assertTrue(tabs[0].isHidden() && tabs[1].isHidden());
        assertEquals(2, main.getSelectedTab());

        // The animated button opens the AI doctor.
        new DispatchLambda(main, 0).invoke(new LottieAnimationView(host));
        assertEquals(AiChatActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationOpensItsTabThroughTheBridge() {
        // The app is not running (a later start run by another test left its screens in the static stack):
        // the bridge restarts it through the splash.
        ActivityStack.activities.clear();
        ActivityController<BridgeActivity> root = Robolectric.buildActivity(BridgeActivity.class, new Intent().putExtra(StringDecoder.decode("", ""), 2));
        root.setup();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(root.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(root.get().isFinishing());

        // Not the task's root, with no main screen open: the tab is kept for the main screen.
        ActivityController<BridgeActivity> over = Robolectric.buildActivity(BridgeActivity.class, new Intent().putExtra(StringDecoder.decode("", ""), 2));
        shadowOf(over.get()).setIsTaskRoot(false);
        over.setup();
        assertTrue(over.get().isFinishing());
        assertEquals(Integer.valueOf(2), BridgeActivity.Companion.getLastRequestCode());

        MainActivity main = mainEndsAtItsCheck(new Intent()).get();
        assertEquals(2, main.getFragment().getArguments().getInt(MainFragment.argTabKey));
        assertEquals(null, BridgeActivity.Companion.getLastRequestCode());
    }

    /** Home is MainFragment's first tab, set up behind MainFragment's check. */
    @Test
    public void homeCardsOpenTheirTrackerPages() throws Exception {
        AppDataPrefs.INSTANCE.setFinishedGuideStep2(true); // past the guide's measuring step (FirstRunTest)
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        int[] types = new int[3];
        View[] cards = {home.getBinding().secondCard.cardRoot, home.getBinding().bpCard.cardRoot, home.getBinding().topEntry};
        Intent opened = null;
        for (int i = 0; i < 3; i++) {
            cards[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(host).getNextStartedActivity();
            assertEquals(InnerHomeActivity.class.getName(), opened.getComponent().getClassName());
            types[i] = opened.getIntExtra(InnerHomeActivity.EXTRA_TYPE, -1);
        }
        // Blood sugar, blood pressure, heart rate; the heart-rate page shows its tracker (the
        // blood-pressure one, TrackerFragment, ends the process at its signature check).
        assertArrayEquals(new int[] {0, 1, 2}, types);
        InnerHomeActivity page = Robolectric.buildActivity(InnerHomeActivity.class, opened).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.inner_home_container) instanceof HRTrackerFragment);

        // The step-3 guide animation played on the way in and hides its view when it ends.
        assertTrue(AppDataPrefs.INSTANCE.isFinishedGuideStep3());
        for (int i = 0; i < 40 && home.getBinding().guideAnimView.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(View.GONE, home.getBinding().guideAnimView.getVisibility());

        // Home's view made again (the fragment detached and attached): its cards still open their pages.
        host.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        LayoutBinding.bind(home.requireView()).bpCard.cardRoot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra(InnerHomeActivity.EXTRA_TYPE, -1));
    }
}
