// Stand-in for an SDK internal value (obfuscated) that app/imageloader/UiRunnable (kind 1) hands on; it carries nothing.
package T1;

public final class k_2 {
}
