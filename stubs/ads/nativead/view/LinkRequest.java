// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a request to resolve an ad link, as a type that UrlUtils.resolve names.
package ads.nativead.view;

public class LinkRequest {
}
