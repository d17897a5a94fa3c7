/*
 * Builds an AlertDialog, shows it with its window laid out right to left, then restyles it: the
 * window background, white title, message and input text in cached fonts, and the buttons' font,
 * color and letter spacing. The view lookups run only after show(), once the dialog's content
 * views exist.
 */
package app.dialog;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import res.ResourceCache;

public final class StyledDialogBuilder extends AlertDialog.Builder {

    public StyledDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Returns null if create or show throws. A failure during styling only prints its stack trace,
     * so the caller still gets the shown dialog, possibly only partly styled.
     */
    public final AlertDialog createStyledDialog() {
        AlertDialog dialog;
        try {
            dialog = this.create();
            dialog.show();
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
            TextView tvTitle = (TextView) dialog.findViewById(2131362008);
            // The title, message and input are null-checked below but the two buttons are not; if
            // a button is absent, the exception is caught below and the remaining styling steps
            // are skipped.
            Button btnPositive = (Button) dialog.findViewById(android.R.id.button1);
            Button btnNegative = (Button) dialog.findViewById(android.R.id.button2);
            EditText etInput = (EditText) dialog.findViewById(android.R.id.edit);

            dialog.getWindow().setBackgroundDrawableResource(2131230837);

            Typeface boldFont = ResourceCache.getTypeface(2131296257, getContext());
            if (tvTitle != null) {
                tvTitle.setTextColor(Color.WHITE);
                tvTitle.setTypeface(boldFont);
            }

            Typeface regularFont = ResourceCache.getTypeface(R.font.montserrat_regular, getContext());
            if (tvMessage != null) {
                tvMessage.setTextColor(Color.WHITE);
                tvMessage.setTypeface(regularFont);
            }
            if (etInput != null) {
                etInput.setTextColor(Color.WHITE);
                etInput.setTypeface(regularFont);
            }

            Typeface boldFont2 = ResourceCache.getTypeface(2131296257, getContext());
            btnPositive.setTypeface(boldFont2);
            btnNegative.setTypeface(boldFont2);

            btnPositive.setTextColor(ResourceCache.ColorResolver.resolveColor(getContext().getResources(), R.color.text_title_dark, null));
            btnNegative.setTextColor(ResourceCache.ColorResolver.resolveColor(getContext().getResources(), R.color.text_title_dark, null));

            // Zero spacing replaces whatever letter spacing the button style sets.
            btnPositive.setLetterSpacing(0.0f);
            btnNegative.setLetterSpacing(0.0f);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
