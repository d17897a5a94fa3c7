// Stand-in for a tip-dialog library's content (tipdialog.DialogContent, not served): the tip's text.
package tipdialog;

import android.app.Activity;

import dialoghelper.DialogHelper;

public class DialogContent {
    public final CharSequence text;
    public final Activity activity;
    public final DialogHelper helper;

    public DialogContent(CharSequence text, Activity activity, DialogHelper helper) {
        this.text = text;
        this.activity = activity;
        this.helper = helper;
    }
}
