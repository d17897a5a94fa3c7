// Stand-in for a Kotlin/Compose runtime internal (a Compose MutableState: keeps the value set) under its obfuscated name, only as far as the app's
// merged dispatch classes call it.
package T;

public class o0_2 {
    private Object value;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
