// Stand-in for an ads SDK internal (a promo card view, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/ShowClickListener reads its action listener; it does no ad work.
package ads.nativead.view;

public class PromoCardView {
    public CardActionSource.Listener actionListener;
}
