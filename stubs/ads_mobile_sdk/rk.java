// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a class that app/proto/SwitchProvider creates and app/proto/RequestInfo extends); only its constructor.
package ads_mobile_sdk;

public class rk {
}
