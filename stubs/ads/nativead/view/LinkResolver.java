// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): an ad link resolver, only its listener type that UrlUtils.resolve names.
package ads.nativead.view;

public class LinkResolver {
    public interface Listener {
    }
}
