// Stand-in for Crashlytics' parsed settings (renamed package); only the type.
package settings;

public class AppSettings {
}
