// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a class that app/proto/ModelProvider creates); only its constructor.
package ads_mobile_sdk;

public final class al3 {
}
