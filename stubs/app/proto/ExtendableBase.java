// Stand-in for a type of the next-gen Mobile Ads SDK under the app's renamed package app.proto (the interface ExtendableMarker extends); no members.
package app.proto;

public interface ExtendableBase {
}
