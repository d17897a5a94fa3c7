// Stand-in for an obfuscated internal of a third-party SDK bundled in the app (not served): only the
// members that app/ui/actions/RecordPickerListener uses, so that the merged class compiles.
package Zc;

public final class B_2 {
    public Object D;
}
