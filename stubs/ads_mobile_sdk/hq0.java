// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a type that app/proto/ServiceClient and SignalLoader names); no members are called.
package ads_mobile_sdk;

public final class hq0 {
}
