// Stand-in for the BannerViewPager library's page holder (not served by Maven Central): a
// RecyclerView holder that caches the views found in its page by id.
package banner;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> views = new SparseArray<>();

    public BannerViewHolder(View itemView) {
        super(itemView);
    }
}
