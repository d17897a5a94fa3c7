// Stand-in for a type of the next-gen Mobile Ads SDK under the app's renamed package app.proto (the interface MapFieldUtil implements); no members.
package app.proto;

public interface MapHelper {
}
