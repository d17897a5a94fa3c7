// Stand-in for an obfuscated internal of a third-party SDK bundled in the app (not served): only the
// members that app/ui/actions/RecordPickerListener uses, so that the merged class compiles.
package N2;

public class b_2 {
    public static final class b_3 {
        public final D2.n_2 flags;
        public final Object source;

        public b_3(D2.n_2 flags, Object source) {
            this.flags = flags;
            this.source = source;
        }
    }

    /** Hands an event to a target; the stand-in has no SDK behind it to hand it on to. */
    public void d(M2.M_2 target, b_3 event) {
    }
}
