// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a full-screen ad's end card (icon, title, call to action, close delay and its ad).
package ads.nativead.view;

import images.ImageData;

public class EndCard {
    public ImageData icon;
    public String title;
    public String ctaText;
    public float closeDelay;
    public Object adData;
}
