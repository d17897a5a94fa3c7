// Stand-in for a type of the next-gen Mobile Ads SDK under the app's renamed package app.proto (a marker interface that ConfigMarker, EventMarker and SettingsBuilder extend); no members.
package app.proto;

public interface MarkerType {
}
