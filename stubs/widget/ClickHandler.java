// Stand-in for a list widget library's item click handler (renamed package widget) that callback/ForwardingCallback forwards a click to.
package widget;

import android.view.View;

public interface ClickHandler<T> {
    void handleClick(ClickSource source, int position, ClickItem item, View view);
}
