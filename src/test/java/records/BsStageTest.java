package records;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Blood sugar: the stage of a value under a condition's target range, and the mmol/L unit. */
@RunWith(RobolectricTestRunner.class)
public class BsStageTest {

    @Test
    public void stageComesFromTheConditionsLimits() {
        // Fasting: 70, 100, 126 mg/dL; a value on a limit belongs to the stage above it.
        assertEquals(BsStage.STAGE_LOW, BsStage.getBsStage(69.0, ConditionSet.FASTING));
        assertEquals(BsStage.STAGE_NORMAL, BsStage.getBsStage(70.0, ConditionSet.FASTING));
        assertEquals(BsStage.STAGE_PRE_DIABETES, BsStage.getBsStage(100.0, ConditionSet.FASTING));
        assertEquals(BsStage.STAGE_DIABETES, BsStage.getBsStage(126.0, ConditionSet.FASTING));
        // One hour after a meal the same value is still normal.
        assertEquals(BsStage.STAGE_NORMAL, BsStage.getBsStage(150.0, ConditionSet.AFTER_MEAL_1H));
        assertEquals(BsStage.STAGE_DIABETES, BsStage.getBsStage(150.0, ConditionSet.FASTING));
    }

    @Test
    public void userTargetRangeMovesTheStage() {
        try {
            ConditionSet.BEFORE_BED.setTargetJson("[60, 90, 110]");
            assertEquals(BsStage.STAGE_PRE_DIABETES, BsStage.getBsStage(95.0, ConditionSet.BEFORE_BED));
            // A limit missing from the stored target keeps its default.
            ConditionSet.BEFORE_BED.setTargetJson("[60]");
            assertEquals("[60,120,160]", ConditionSet.BEFORE_BED.getTargetJson());
            ConditionSet.BEFORE_BED.resetTarget();
            assertEquals(BsStage.STAGE_NORMAL, BsStage.getBsStage(95.0, ConditionSet.BEFORE_BED));
        } finally {
            ConditionSet.BEFORE_BED.resetTarget();
        }
    }

    @Test
    public void mmolPerLitreIsMgPerDlOverEighteen() {
        assertEquals(GlucoseUnit.M_MOL_L, GlucoseUnit.values()[1]);
        assertEquals(7.0, GlucoseUnit.M_MOL_L.fromBase(126.0), 1e-9);
        assertEquals(99.0, GlucoseUnit.M_MOL_L.toBase(5.5), 1e-9);
        assertEquals(126.0, GlucoseUnit.MG_DL.fromBase(126.0), 1e-9);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Fasting: 3.9 ~ 5.6 mmol/L", ConditionSet.FASTING.getDescription(context, true));
    }
}
