/*
 * Lays out tabs side by side with equal widths and keeps a single current position. A tab click
 * goes through setCurrentItem, which moves the selected state from the previous tab to the new one
 * and only then tells the listener.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.views.bottomtab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.tab.TabView;

/** A row of tabs; selecting another tab tells the listener the new and the previous position. */
public class BottomBar extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);
    }

    private final List<TabView> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * A tab's position is the tab count when it is added; for example, the third tab gets 2. It
     * starts selected if that position equals currentPosition, even if the position was set before
     * the tab existed.
     */
    public BottomBar addItem(TabView tab) {
        tab.setTabPosition(tabs.size());
        tab.setOnClickListener(v -> setCurrentItem(tab.getTabPosition()));
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tab.setSelected(tab.getTabPosition() == currentPosition);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * An out-of-range position is stored without touching any tab or the listener. A tab added
     * later at that index then starts selected.
     */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= tabs.size()) {
            currentPosition = position;
            return;
        }
        int previous = currentPosition;
        // Choosing the current tab again only re-marks it as selected; the listener is not called.
        if (position == previous) {
            tabs.get(position).setSelected(true);
            return;
        }
        currentPosition = position;
        // previous can be out of range after an earlier out-of-range call. Then no tab is
        // deselected, but the listener still gets that value as the previous position.
        if (previous >= 0 && previous < tabs.size()) {
            tabs.get(previous).setSelected(false);
        }
        tabs.get(position).setSelected(true);
        if (listener != null) {
            listener.onTabSelected(position, previous);
        }
    }

    public int getCurrentItem() {
        return currentPosition;
    }
}
