/*
 * Reports a positive answer by calling onResult2(true) on the BooleanCallback given at
 * construction, ignoring which dialog and button fired.
 */
package app.dialog;

import android.content.DialogInterface;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final BooleanCallback controller;

    public PositiveClickListener(BooleanCallback controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.controller.onResult2(true);
    }
}
