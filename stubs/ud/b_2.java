// Stand-in for the BannerViewPager library's page adapter under its obfuscated name (ud.b): the guide's adapter
// (banner.BannerPagerAdapter) whose page layout is e() and whose pages are bound by d(holder, item, position).
package ud;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import banner.BannerViewHolder;

public abstract class b_2<T> extends banner.BannerPagerAdapter<T> {

    public abstract int e();

    public abstract void d(c_2 holder, T item, int position);

    @Override
    public int getItemLayoutId() {
        return e();
    }

    @Override
    public void bindItem(BannerViewHolder holder, T item, int position) {
        d((c_2) holder, item, position);
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return new c_2(view);
    }
}
