// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): the data of one ad, handed on with its click events.
package ads.nativead.view;

public class AdData {
}
