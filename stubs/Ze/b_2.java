package Ze;

/**
 * Stand-in for the Flutter engine's injector (a host, see README): {@code a().a.d.b} is the
 * folder of the Flutter assets that an entrypoint is loaded from.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public final Loader a = new Loader();

    public static b_2 a() {
        return INSTANCE;
    }

    public static class Loader {
        public final AppInfo d = new AppInfo();
    }

    public static class AppInfo {
        public final String b = "flutter_assets";
    }
}
