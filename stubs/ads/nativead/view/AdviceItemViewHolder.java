// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): the card view holder that app.dispatch3.ActionClickListener kind 2 is given.
package ads.nativead.view;

public class AdviceItemViewHolder extends AdviceViewHolder {
}
