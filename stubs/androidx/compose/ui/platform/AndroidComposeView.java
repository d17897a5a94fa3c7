// Stand-in for Compose UI's AndroidComposeView: only its nested type u, which app/rotary/RotaryScrollNode holds a field of.
package androidx.compose.ui.platform;

public class AndroidComposeView {
    public static class u {
    }
}
