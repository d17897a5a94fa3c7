// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its shaded protobuf's GeneratedMessageLite), the base of the message stand-ins; no members are called.
package ads_mobile_sdk;

public class zs0 {
}
