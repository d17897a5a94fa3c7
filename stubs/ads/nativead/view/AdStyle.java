// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): an ad's colours.
package ads.nativead.view;

public class AdStyle {
    public int titleColor;
    public int ctaBackgroundColor;
    public int ctaTextColor;
}
