/*
 * Loads the hypertension test's data from the repository and checks its id, icon, purpose text and
 * level order, then builds the high-risk name and advice with the repository's static helpers. It
 * puts them into an AiTestResult and checks the text the repository formats from it. A second test
 * checks the summary line of two other tests. setUp runs before each test, so both the string
 * context and the provider's application are set before the repository is first reached.
 */
package ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics2.HealthTestRepository;
import app.analytics2.TestSummaries;
import app.chat.model.AIHealthTestAdvice;
import app.chat.model.AiTestResult;
import app.chat.model.HealthCheckType;
import app.chat.model.HealthTestData;
import app.chat.model.HealthTestLevel;
import app.chat.model.RiskLevel;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.R;

/** The AI health test: a test's data from ai_test.json, its result name, advice and result text. */
@RunWith(RobolectricTestRunner.class)
public class HealthTestResultTest {

    private Context context;

    @Before
    public void setUp() {
        // The application serves as the context for every string and resource lookup in the tests.
        context = RuntimeEnvironment.getApplication();
        // What the app's start sets for code without a context (ContextHolder falls back to it).
        AppContextProvider.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aHighRiskResultHasItsNameAdviceAndText() {
        HealthTestData data = HealthTestRepository.Companion.getInstance().findTestData(HealthCheckType.HYPERTENSION);
        assertEquals("190702", data.getTestId());
        assertEquals(R.drawable.malaria, data.getIconRes());
        assertEquals("Checks your hypertension risk.", context.getString(data.getPurposeDescription()));
        // The levels must come back ordered low, medium, high, and the third, the high level, must
        // top out at 100.
        List<RiskLevel> order = new ArrayList<>();
        for (HealthTestLevel level : data.getLevelList()) order.add(level.getLevel());
        assertEquals(List.of(RiskLevel.LOW, RiskLevel.MEDIUM, RiskLevel.HIGH), order);
        assertEquals(100, data.getLevelList().get(2).getMax());

        String name = HealthTestRepository.Companion.getTestName(context, HealthCheckType.HYPERTENSION, RiskLevel.HIGH);
        assertEquals("Hypertension: high risk", name);
        ArrayList<AIHealthTestAdvice> advice = HealthTestRepository.Companion.buildAdvice(context, HealthCheckType.HYPERTENSION, RiskLevel.HIGH);
        assertEquals(4, advice.size());
        assertEquals("Hypertension, high risk: advice 1", advice.get(0).getContent());

        // The result is filled by hand with the name and advice built above, so only
        // formatResultText's layout is under test.
        AiTestResult result = new AiTestResult("190702", new ArrayList<>());
        result.setLevel(RiskLevel.HIGH);
        // The title carries <b> tags, yet the text below must start with the bare name, so the
        // formatted text is expected to hold no tags.
        result.setTitle("<b>" + name + "</b>");
        result.setAdvice(advice);
        String text = HealthTestRepository.Companion.formatResultText(result);
        // Expected start: the name, a blank line, then the first advice's title, a colon, a
        // newline and its content.
        assertTrue(text, text.startsWith(name + "\n\n" + advice.get(0).getTitle() + ":\n" + advice.get(0).getContent()));
        // With four advice entries, index 3 is the last, so the text must end with the final
        // advice's content.
        assertTrue(text, text.endsWith(advice.get(3).getContent()));
    }

    @Test
    public void aTestSummaryGivesQuestionsAndMinutes() {
        assertEquals("14 questions \u00b7 4 minutes", TestSummaries.INSTANCE.buildSummary(context, HealthCheckType.STROKE));
        assertEquals("8 questions \u00b7 2 minutes", TestSummaries.INSTANCE.buildSummary(context, HealthCheckType.HYPERLIPIDEMIA));
    }
}
