// Stand-in for an SDK internal value (obfuscated) that app/imageloader/UiRunnable (default kind) hands on; it carries nothing.
package jb;

public final class v_2 {
}
