package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alarm.AppDataPrefs;
import app.alarm.FeedbackTag;
import app.data.base.AppContextHolder;
import app.util.AppContextProvider;
import feedback.FeedbackViewModel;

/**
 * Feedback (behind the page's signature check, through its view model): a picked category and the
 * text are mailed, and the saved draft is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSendTest {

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
        AppDataPrefs.INSTANCE.setLastFeedbackTContent("an old draft");

        FeedbackViewModel viewModel = new FeedbackViewModel();
        viewModel.toggleTag(FeedbackTag.MEASURE);
        await(() -> !viewModel.getSelectedTagsState().getReplayCache().isEmpty());
        viewModel.submitFeedback("  The readings look wrong  ", Collections.emptyList());

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("MEASURE\nThe readings look wrong", sent.getStringExtra(Intent.EXTRA_TEXT));
        await(() -> AppDataPrefs.INSTANCE.getLastFeedbackTContent().isEmpty()
                && AppDataPrefs.INSTANCE.getLastFeedbackTags().isEmpty());
        assertEquals("", AppDataPrefs.INSTANCE.getLastFeedbackTContent());
        assertEquals("", AppDataPrefs.INSTANCE.getLastFeedbackTags());
    }
}
