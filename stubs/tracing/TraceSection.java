// Stand-in for a renamed trace helper (android.os.Trace.beginSection with a length-capped name); it begins no section.
package tracing;

public final class TraceSection {
    public static void begin(String name) {
    }
}
