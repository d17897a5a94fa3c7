// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a card view holder with the item bound to it and the listener its click tells (app.dispatch3.ActionClickListener kind 2).
package ads.nativead.view;

import advice.ui.AdviceItem;

public class AdviceViewHolder {
    public AdviceItem adviceItem;
    public Listener listener;

    public interface Listener {
        void onAdviceClick(AdviceItem item);
    }
}
