// Stand-in for an obfuscated internal of a third-party SDK bundled in the app (not served): only the
// members that app/ui/actions/RecordPickerListener uses, so that the merged class compiles.
package S8;

public class b_2 {
    public interface a_2 {
    }

    /** Hands an event to a listener; the stand-in has no SDK behind it to hand it on to. */
    public void d(a_2 listener, s9.o_2 event) {
    }
}
