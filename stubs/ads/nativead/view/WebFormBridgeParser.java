// Stand-in for an ads SDK internal (a web form's VK bridge message parser, under the app's renamed package ads.nativead.view); only the type.
package ads.nativead.view;

public class WebFormBridgeParser {
}
