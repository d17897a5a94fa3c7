// Stand-in for an ads SDK internal (a report sender, under the app's renamed package ads.nativead.view) that
// ads/nativead/view/ErrorCallbackTask (kind 0) hands a report to; nothing is sent.
package ads.nativead.view;

public class ReportSender {
    public void send(Report report, Object retryPolicy) {
    }
}
