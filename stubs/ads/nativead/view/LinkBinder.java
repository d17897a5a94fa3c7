// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): an ad view's link binder: its link handler and the url opened without one.
package ads.nativead.view;

public class LinkBinder {
    public LinkHandler linkHandler;
    public String url;
}
