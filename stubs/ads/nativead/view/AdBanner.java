// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a full-screen ad banner: its end card, style and default call-to-action text.
package ads.nativead.view;

public class AdBanner {
    public EndCard endCard;
    public AdStyle style;
    public String defaultCtaText;

    public String getDefaultCtaText() {
        return defaultCtaText;
    }
}
