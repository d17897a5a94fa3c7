/*
 * Opens the privacy policy and terms pages through full setup and checks that each toolbar shows
 * its own title string. On the policy page it clicks the toolbar's image buttons and expects the
 * activity to be finishing.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MyPolicyActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.TermsOfUseActivity;

/** The privacy policy and terms pages open with their own titles; the toolbar's back closes them. */
@RunWith(RobolectricTestRunner.class)
public class PolicyPagesTest {

    @Test
    public void pagesShowTheirTitlesAndBackCloses() {
        MyPolicyActivity policy = Robolectric.buildActivity(MyPolicyActivity.class).setup().get();
        Toolbar toolbar = policy.getToolbar();
        assertEquals(policy.getString(R.string.privacy_policy_title), String.valueOf(toolbar.getTitle()));
        // The navigation button has no id to look it up by, so the toolbar's children are scanned
        // and every ImageButton found is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(policy.isFinishing());

        TermsOfUseActivity terms = Robolectric.buildActivity(TermsOfUseActivity.class).setup().get();
        // Only the title is checked on the terms page; its back button is not exercised.
        assertEquals(terms.getString(R.string.terms_of_use_title), String.valueOf(terms.getToolbar().getTitle()));
    }
}
