// Stand-in for Crashlytics' settings context (current time provider, renamed package); only the type.
package core;

public class SettingsContext {
}
