// Stand-in for Compose UI's Modifier (obfuscated androidx.compose.ui.e_2) and its Modifier.Node (c_2), which app/rotary/RotaryScrollNode extends; no members.
package androidx.compose.ui;

public interface e_2 {
    abstract class c_2 {
    }
}
