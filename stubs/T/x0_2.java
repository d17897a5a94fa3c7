// Stand-in for a Compose runtime internal (a MutableState, obfuscated T.x0_2) that app/theme/ColorState holds: keeps the value set.
package T;

public class x0_2 {
    private Object value;

    public x0_2(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
