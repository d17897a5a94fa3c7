// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message that app/proto/EntryBuilder sets); no members are called.
package ads_mobile_sdk;

public final class oq extends zs0 {
}
