package app.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Makes the keyboard's Done action or an Enter key press act like tapping OK.
 */
public final class EnterKeyListener implements TextView.OnEditorActionListener {

    public final NameInputDialog host;

    public EnterKeyListener(NameInputDialog host) {
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        NameInputDialog dialog = this.host;
        // Event is null for many IME actions, so the key code is read only when present.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Only the key-down event clicks; the matching key-up is consumed without acting.
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            // Done or Enter triggers the OK button's click handler.
            View btnOk = dialog.findViewById(2131361889);
            if (btnOk != null) {
                btnOk.callOnClick();
            }

            // True consumes the action; false lets default handling continue.
            return true;

        } else {
            return false;

        }
    }
}
