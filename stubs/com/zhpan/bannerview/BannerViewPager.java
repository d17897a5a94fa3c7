// Stand-in for the BannerViewPager library's pager view (not served by Maven Central), under the
// obfuscated member names the guide calls: a frame holding a ViewPager2 (f) that shows the pages of
// the adapter (i) handed to c(list); no auto-play or looping.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleObserver;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import banner.BannerPagerAdapter;

public class BannerViewPager extends FrameLayout implements LifecycleObserver {

    /** Paging options that the caller sets. */
    public static class Options {
        public boolean canLoop = true;
        public boolean autoPlay = false;
        public int interval = 3000;
        public int scrollDuration = 500;
        public int pageLimit = -1;
        public int pageMargin = 0;
    }

    /** Holds the options. */
    public static class OptionsManager {
        private final Options options = new Options();

        public Options getOptions() {
            return options;
        }
    }

    public final OptionsManager g = new OptionsManager();

    /** The pager that shows the pages. */
    public final ViewPager2 f;

    /** The adapter of the pages. */
    public BannerPagerAdapter<?> i;

    /** Told of page changes. */
    public ViewPager2.OnPageChangeCallback j;

    private boolean autoPlay = true;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        f = new ViewPager2(context);
        addView(f, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        f.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (j != null) j.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (j != null) j.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (j != null) j.onPageScrollStateChanged(state);
            }
        });
    }

    /** Turns auto-play on or off. */
    public void i(boolean enabled) {
        autoPlay = enabled;
    }

    /** Shows [data] through the adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void c(List<?> data) {
        ((BannerPagerAdapter) i).setData((List) data);
        if (g.getOptions().pageLimit > 0) {
            f.setOffscreenPageLimit(g.getOptions().pageLimit);
        }
        f.setAdapter(i);
    }

    /** Shows the adapter's pages again after they changed. */
    public void h() {
        if (i != null) i.notifyDataSetChanged();
    }

    /**
     * The auto-play step: shows the next page, back to the first when the options let the pager
     * loop; does nothing while auto-play is off or there is no next page.
     */
    public static void a(BannerViewPager pager) {
        if (!pager.autoPlay || pager.i == null) return;
        int count = pager.i.getItemCount();
        if (count < 2) return;
        int next = pager.f.getCurrentItem() + 1;
        if (next >= count) {
            if (!pager.g.getOptions().canLoop) return;
            next = 0;
        }
        pager.f.setCurrentItem(next, true);
    }

    public int getCurrentItem() {
        return f.getCurrentItem();
    }

    /** Moves to [item], scrolling smoothly when [smooth]. */
    public void j(int item, boolean smooth) {
        f.setCurrentItem(item, smooth);
    }
}
