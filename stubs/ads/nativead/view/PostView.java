// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): the view shown after a full-screen ad's video (icon, title, call-to-action button).
package ads.nativead.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PostView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final Button ctaButton;

    public PostView(Context context) {
        super(context);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        ctaButton = new Button(context);
        addView(iconView);
        addView(titleView);
        addView(ctaButton);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Button getCtaButton() {
        return ctaButton;
    }
}
