/*
 * Implements View.OnClickListener with an empty body, so onClick has no effect.
 */
package app.settings;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    // Clicks are ignored
    @Override
    public final void onClick(View v) {
    }
}
