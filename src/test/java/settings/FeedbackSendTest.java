/*
 * Tests the feedback flow two ways. Through FeedbackViewModel directly, a toggled tag and the
 * trimmed text are sent as an ACTION_SEND_MULTIPLE intent, and the stored draft fields are emptied
 * afterwards. Through FeedbackActivity's own views, the submit button refuses short text. Each
 * test first points AppContextProvider and AppContextHolder at the Robolectric application, which
 * the code under test reads its context from. The helpers await and tap pump the main looper so
 * that work posted by the code under test actually runs.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import app.alarm.AppDataPrefs;
import app.alarm.FeedbackTag;
import app.data.base.AppContextHolder;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import com.android.module.framework.ui.FeedbackActivity;
import feedback.FeedbackViewModel;

import signature.ProcessExit;

/**
 * Feedback (behind the page's signature check, through its view model): a picked category and the
 * text are mailed, and the saved draft is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSendTest {

    /**
     * Polls for up to five seconds and idles the main looper each round. It returns quietly on
     * timeout, so the assertion that follows is what reports a failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void categoryAndTextAreMailedAndTheDraftCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.application = app;
        AppContextHolder.setAppContext(app);
        // Seeds a non-empty draft so that the later wait can only pass once submitting has cleared
        // it.
        AppDataPrefs.INSTANCE.setLastFeedbackTContent("an old draft");

        FeedbackViewModel viewModel = new FeedbackViewModel();
        viewModel.toggleTag(FeedbackTag.MEASURE);
        // Waits for the tag selection to reach the flow's replay cache so that submitFeedback does
        // not read an empty selection.
        await(() -> !viewModel.getSelectedTagsState().getReplayCache().isEmpty());
        // The expected text "MEASURE\nThe readings look wrong" shows the format: the tag name, a
        // newline, then the text with its outer spaces trimmed.
        viewModel.submitFeedback("  The readings look wrong  ", Collections.emptyList());

        // The send is started on the application, so its shadow records the intent; reading it
        // also removes it from the queue.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("MEASURE\nThe readings look wrong", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Both draft fields are cleared after the send, not necessarily at once, so the test waits
        // for both before asserting.
        await(() -> AppDataPrefs.INSTANCE.getLastFeedbackTContent().isEmpty()
                && AppDataPrefs.INSTANCE.getLastFeedbackTags().isEmpty());
        assertEquals("", AppDataPrefs.INSTANCE.getLastFeedbackTContent());
        assertEquals("", AppDataPrefs.INSTANCE.getLastFeedbackTags());
    }

    /**
     * Sends a real down/up touch pair 50 ms apart, so the view's clickable state decides whether a
     * click happens; performClick would call the listener regardless. The idle then runs the
     * click, which is posted on ACTION_UP.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's text rule: under six characters (trimmed) and no category, a tap on submit sends nothing. */
    @Test
    public void tooShortTextWithoutCategoryIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextProvider.application = app;
        AppContextHolder.setAppContext(app);
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class);
        // Creation ends at the page's exit call, and ProcessExit.of hands back the Trapped
        // exception; the activity object is still held by the controller.
        Throwable exit = ProcessExit.of(controller::create);
        assertTrue("the page's check ends the process", exit instanceof ProcessExit.Trapped);
        // Behind the check: the page's views as its setup wires them.
        FeedbackActivity page = controller.get();
        // initViews is called here because create stopped before the views were wired; visible()
        // then attaches the window so the views can be laid out and touched.
        page.initViews();
        controller.visible();
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        EditText text = page.findViewById(R.id.et_title);
        View submit = page.findViewById(R.id.submit);

        // "   abc   " trims to three characters, under six, and no category is picked, so submit
        // stays unclickable and the tap starts nothing.
        text.setText("   abc   ");
        assertFalse(submit.isClickable());
        tap(submit);
        assertNull(shadowOf(app).getNextStartedActivity());

        // This text is 19 characters, so it passes the rule. With no tag picked, the sent text is
        // the text alone, with no tag line before it.
        text.setText("The cuff reads high");
        assertTrue(submit.isClickable());
        tap(submit);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("The cuff reads high", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
