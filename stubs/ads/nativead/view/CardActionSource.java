// Stand-in for an ads SDK internal (a card's action source, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/ShowClickListener tells its listener; it does no ad work.
package ads.nativead.view;

public interface CardActionSource {
    interface Listener {
        void onAction();
    }
}
