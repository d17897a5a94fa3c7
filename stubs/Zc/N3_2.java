// Stand-in for an obfuscated internal of a third-party SDK bundled in the app (not served): only the
// members that app/ui/actions/RecordPickerListener uses, so that the merged class compiles.
package Zc;

public final class N3_2 {
    public G2.n_2.b_2 a;
}
