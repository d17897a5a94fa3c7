// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its protobuf's MapEntryLite metadata); no members are called.
package ads_mobile_sdk;

public final class dk1 {
}
