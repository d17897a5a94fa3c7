// Stand-in for an obfuscated internal of a third-party SDK bundled in the app (not served): only the
// members that app/ui/actions/RecordPickerListener uses, so that the merged class compiles.
package s9;

public class o_2 {
}
