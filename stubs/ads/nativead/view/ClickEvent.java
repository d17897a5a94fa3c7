// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a click on an ad (its kind and the ad's data).
package ads.nativead.view;

public class ClickEvent {
    public final int kind;
    public final AdData adData;

    public ClickEvent(int kind, AdData adData) {
        this.kind = kind;
        this.adData = adData;
    }
}
