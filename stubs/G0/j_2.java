// Stand-in for a Compose UI modifier-node interface (obfuscated G0.j_2) that app/rotary/RotaryScrollHandler extends; it has no members here.
package G0;

public interface j_2 {
}
