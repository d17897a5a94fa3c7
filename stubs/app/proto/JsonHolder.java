// Stand-in for a type of the next-gen Mobile Ads SDK under the app's renamed package app.proto (the holder type of the Open Measurement publish task, ads_mobile_sdk.h_2); no members.
package app.proto;

public interface JsonHolder {
}
