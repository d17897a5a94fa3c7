/*
 * Supplies the TextView that a ViewSwitcher shows, with fixed text size, colour and gravity from
 * resources. Unlike FadingTextViewFactory, it leaves the view at full alpha.
 */
package app.measure;

import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import compat.ColorUtils;

public final class TitleViewFactory implements ViewSwitcher.ViewFactory {
    public final MeasureActivity activity;

    public TitleViewFactory(MeasureActivity measureActivity) {
        this.activity = measureActivity;
    }

    @Override
    public final View makeView() {
        MeasureActivity.LaunchSource launchSource = MeasureActivity.companion;
        TextView textView = new TextView(this.activity);
        textView.setTextSize(16.0f);
        textView.setTextColor(ColorUtils.getColor(textView.getContext(), 2131099921));
        textView.setGravity(17);
        // Line height and font resources are set only on API 28 or later.
        if (Build.VERSION.SDK_INT >= 28) {
            textView.setLineHeight(textView.getResources().getDimensionPixelSize(2131166439));
            textView.setTypeface(textView.getResources().getFont(2131296258));
        }
        return textView;
    }
}
