/*
 * Reports a negative answer by calling onResult2(false) on the BooleanCallback given at
 * construction, whatever dialog or button index the click carries.
 */
package app.dialog;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {

    public final BooleanCallback controller;

    public NegativeClickListener(BooleanCallback controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.controller.onResult2(false);
    }
}
