// Stand-in for the BannerViewPager library's page holder under its obfuscated name (ud.c): the guide's holder
// (banner.BannerViewHolder) with findViewById, which caches the views of its page by id.
package ud;

import android.view.View;

public class c_2 extends banner.BannerViewHolder {

    public c_2(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
