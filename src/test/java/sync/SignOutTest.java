/*
 * Shows AccountDialog for a signed-in test user on a ReminderActivity and checks that its name and
 * email fields come from that user. It then follows sign-out in two steps. Tapping the sheet's
 * button closes the sheet and opens an AlertDialog confirmation. Only the confirmation's positive
 * button clears the current user.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.profile.AccountDialog;
import app.util.AppContextProvider;
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/** The signed-in account's sheet (AccountDialog): it shows the account, and its sign-out button, once confirmed, signs out. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void signOutAfterConfirmingLeavesNobodySignedIn() {
        AppContextProvider.application = RuntimeEnvironment.getApplication();
        // Called through Companion because signInForTest is declared on the Kotlin companion of
        // FirebaseAuth.
        FirebaseAuth.Companion.signInForTest(new FirebaseUser("u1", "a@example.com", "Ann", null));
        // Shown here on a screen of the app; the settings row that opens it is driven in sync.AccountRowTest.
        Activity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        AccountDialog sheet = new AccountDialog(activity);
        sheet.show();
        assertEquals("Ann", sheet.getBinding().nameText.getText().toString());
        // The email field is only checked to start with the address, so extra text after it does
        // not fail the test.
        assertTrue(sheet.getBinding().emailText.getText().toString().startsWith("a@example.com"));

        sheet.getBinding().signOutButton.performClick();
        // Idling the main looper lets the click's posted work close the sheet and show the
        // confirmation before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertTrue("no sign-out confirmation shown", ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Until the confirmation is accepted, the user is still signed in, so tapping sign-out
        // alone signs nobody out.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
