package sf;

/** Stand-in for the Flutter engine's trace helper (a host, see README). */
public class a_2 {
    /** A section name that android.os.Trace accepts (at most 127 characters). */
    public static String a(String name) {
        return name.length() < 124 ? name : name.substring(0, 124) + "...";
    }
}
