// Stand-in for a tip-dialog library's helper (dialoghelper.DialogHelper, not served): it only
// keeps the activity that the tip belongs to.
package dialoghelper;

import android.app.Activity;

public class DialogHelper {
    public final Activity activity;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }
}
