// Stand-in for a Compose Material value holder of three sizes (obfuscated R.O0_2) that app/theme/SpacingValues creates; it keeps them.
package R;

public final class O0_2 {
    public final float a;
    public final float b;
    public final float c;

    public O0_2(float a, float b, float c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
