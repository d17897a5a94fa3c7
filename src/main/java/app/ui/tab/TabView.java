/*
 * Builds a bottom-tab item by hand: an icon stacked over a one-line title, centred in a
 * FrameLayout, with a count badge and a new-arrival dot laid over that centre and shifted by
 * margins. Selection swaps the icon resource and the title colour between two fixed states.
 * setTabPosition(0) selects the tab. The unread count is kept only as the badge's text:
 * setUnreadCount writes it and getUnreadCount parses it back.
 */
package app.ui.tab;

import strings.StringDecoder;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.AutoSizeableTextView;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;

import res.ResourceCache;

public final class TabView extends FrameLayout {

    public final Activity context;

    public final ImageView icon;
    public final TextView title;
    public final View newArrivalDot;
    public final TextView badge;
    public final int normalIconRes;
    public final int selectedIconRes;
    public final int normalTextColor;
    public final int selectedTextColor;
    /**
     * Stays -1 until setTabPosition is called.
     */
    public int tabPosition = -1;

    public TabView(Activity context,int iconNormalRes, int iconSelectedRes, String iconTextString) {
        super(context, null, 0);
        this.context = context;
        normalIconRes = iconNormalRes;
        selectedIconRes = iconSelectedRes;
        // These hold colour resource ids, not colour values, and are resolved through
        // ContextCompat.getColor each time they are applied.
        normalTextColor = R.color.common_tab_title_color1;
        selectedTextColor = R.color.common_color_orange;

        // Takes the theme's selectableItemBackground for touch feedback; the TypedArray is
        // recycled once its drawable has been read.
        TypedArray a = context.obtainStyledAttributes(new int[] { R.attr.selectableItemBackground });
        setBackgroundDrawable(a.getDrawable(0));
        a.recycle();

        LinearLayout iconWrapper = new LinearLayout(context);
        iconWrapper.setOrientation(LinearLayout.VERTICAL);
        iconWrapper.setGravity(Gravity.CENTER);
        LayoutParams iconWrapperParams =
                new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconWrapperParams.gravity = Gravity.CENTER;
        iconWrapper.setLayoutParams(iconWrapperParams);
        {
            icon = new ImageView(context);
            // The icon is square, with this dimension as both width and height.
            int size = getResources().getDimensionPixelSize(R.dimen.tw_tab_icon_size_normal);
            LinearLayout.LayoutParams iconParams =
                    new LinearLayout.LayoutParams(size, size);
            icon.setImageResource(iconNormalRes);
            icon.setLayoutParams(iconParams);
            iconWrapper.addView(icon);
        }

        float textSizeNormal = getResources().getDimension(R.dimen.tw_tab_text_size_normal);
        {
            title = new TextView(context);
            title.setText(iconTextString);
            title.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = getResources().getDimensionPixelSize(R.dimen.tw_tab_text_margin_top_normal);
            title.setLines(1);
            // Both limits are read with getDimensionPixelSize, so they are pixel values, which is
            // why COMPLEX_UNIT_PX is passed below along with a 1px step.
            int autoSizeMinSizeSP = getResources().getDimensionPixelSize(R.dimen.tw_tab_text_auto_size_min_ps_size_normal);
            int autoSizeMaxSizeSP = getResources().getDimensionPixelSize(R.dimen.tw_tab_text_size_normal);

            // From O_MR1 on, the TextView call is made directly; below that, auto-size is set only
            // when the view implements AutoSizeableTextView, and otherwise no auto-size is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                title.setAutoSizeTextTypeUniformWithConfiguration(
                        autoSizeMinSizeSP, autoSizeMaxSizeSP, 1,
                        TypedValue.COMPLEX_UNIT_PX);
            } else if (title instanceof AutoSizeableTextView) {
                ((AutoSizeableTextView) title).setAutoSizeTextTypeUniformWithConfiguration(
                        autoSizeMinSizeSP, autoSizeMaxSizeSP, 1, TypedValue.COMPLEX_UNIT_PX);
            }
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeNormal);
            // If the font fails to load, the stack trace is printed and the title keeps its
            // default typeface.
            try {
                title.setTypeface(ResourceCache.getFont(R.font.ufont_medium,
                        context));
            } catch (Exception e) {
                e.printStackTrace();
            }

            title.setTextColor(ContextCompat.getColor(context, normalTextColor));
            title.setLayoutParams(titleParams);
            iconWrapper.addView(title);
        }
        addView(iconWrapper);

        int badgeSize = getResources().getDimensionPixelSize(R.dimen.tw_tab_unread_badge_size_normal);
        int badgePaddingRight = getResources().getDimensionPixelSize(R.dimen.tw_tab_unread_badge_padding_right);
        {
            badge = new TextView(context);
            // Setting the minimum width to the badge height keeps a single-digit badge at least as
            // wide as it is tall.
            badge.setMinWidth(badgeSize);
            badge.setTextColor(Color.WHITE);
            badge.setPadding(badgePaddingRight, 0, badgePaddingRight, 0);
            badge.setGravity(Gravity.CENTER);
            LayoutParams badgeParams =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, badgeSize);
            // The badge is centred in the frame, then moved right by leftMargin and up by
            // bottomMargin so it sits beside the icon instead of covering it.
            badgeParams.gravity = Gravity.CENTER;
            badgeParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.lb_tab_unread_badge_margin_left_normal);
            badgeParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.tw_tab_unread_badge_margin_bottom_normal);
            badge.setLayoutParams(badgeParams);
            // Stays hidden until setUnreadCount receives a positive count.
            badge.setVisibility(View.GONE);
            addView(badge);
        }

        {
            newArrivalDot = new View(context);
            int dotSize = getResources().getDimensionPixelSize(R.dimen.tw_tab_unread_new_arrival_size_normal);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.gravity = Gravity.CENTER;
            params.leftMargin =
                    getResources().getDimensionPixelSize(R.dimen.lb_tab_unread_dot_margin_left);
            params.bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.lb_tab_unread_dot_margin_bottom);
            newArrivalDot.setLayoutParams(params);
            // Stays hidden until setNewArrival(true) is called.
            newArrivalDot.setVisibility(View.GONE);
            addView(newArrivalDot);
        }


    }


    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * The count is parsed back from the badge text: empty text gives 0, the overflow label gives
     * 99, digits parse normally (for example "42" gives 42), and any text that fails to parse
     * gives 0.
     */
    public int getUnreadCount() {
        if (TextUtils.isEmpty(badge.getText())) {
            return 0;
        } else if (badge.getText().toString().equals(StringDecoder.decode("", ""))) {
            // the overflow label shown for counts above 99
            return 99;
        }
        try {
            return Integer.valueOf(badge.getText().toString());
        } catch (Exception e) {
            return 0;
        }
    }

    public void setNewArrival(boolean isUnRead) {
        newArrivalDot.setVisibility(isUnRead ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so the view's selected state is updated before the icon and colour are
        // changed.
        super.setSelected(selected);
        if (selected) {
            icon.setImageResource(selectedIconRes);
            title.setTextColor(ContextCompat.getColor(context, selectedTextColor));
        } else {
            icon.setImageResource(normalIconRes);
            title.setTextColor(ContextCompat.getColor(context, normalTextColor));
        }
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
        // Only position 0 triggers selection; other positions leave the selected state unchanged.
        if (tabPosition == 0) {
            setSelected(true);
        }
    }

    public void setUnreadCount(int badgeCount) {
        // A count of zero or less stores "0" and hides the badge, so getUnreadCount still reads 0.
        // A count of 1 to 99 is shown as digits. Anything above 99 shows the overflow label, so
        // 150 is displayed as that label and read back as 99.
        if (badgeCount <= 0) {
            badge.setText(String.valueOf(0));
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            if (badgeCount > 99) {
                badge.setText(StringDecoder.decode("", ""));
            } else {
                badge.setText(String.valueOf(badgeCount));
            }
        }
    }
}
