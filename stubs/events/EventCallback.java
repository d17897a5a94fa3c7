// Stand-in for a list widget library's item click callback (renamed package events), as callback/ForwardingCallback implements it.
package events;

import android.view.View;

import widget.ClickItem;
import widget.ClickSource;

public interface EventCallback {
    void onViewClick(ClickSource source, int position, ClickItem item, View view);
}
