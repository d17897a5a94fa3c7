// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its protobuf's WireFormat.FieldType): the two constants app/proto's map entry defaults name.
package ads_mobile_sdk;

public enum tn3 {
    STRING,
    MESSAGE
}
