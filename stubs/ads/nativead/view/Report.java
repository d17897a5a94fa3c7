// Stand-in for an ads SDK internal (an error report, under the app's renamed package ads.nativead.view) sent by ads/nativead/view/ErrorCallbackTask.
package ads.nativead.view;

public class Report {
}
