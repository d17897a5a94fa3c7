// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a web bridge handler, only as a type that app.dispatch3.JsonRequestIdRunnable is built with.
package ads.nativead.view;

public class BridgeHandler {
}
