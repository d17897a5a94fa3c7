// Stand-in for an obfuscated internal of a third-party SDK bundled in the app (not served): only the
// members that app/ui/actions/RecordPickerListener and app/dispatch3/NativeAdClickRunnable use, so that the merged class compiles.
package Zc;

public final class B_2 {
    public Object D;
    public Object H;
    public Object a;
}
