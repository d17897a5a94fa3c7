// Stand-in for a Kotlin/Compose runtime internal (a Compose float state: keeps the value set) under its obfuscated name, only as far as the app's
// merged dispatch classes call it.
package T;

public class l0_2 {
    private float value;

    public float getValue() {
        return value;
    }

    public void e(float value) {
        this.value = value;
    }
}
