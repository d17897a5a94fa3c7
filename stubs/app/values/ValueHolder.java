// Stand-in for an SDK internal's default value (an empty holder), as far as app.ui.actions.ConstantSupplier
// (kind 1) returns it.
package app.values;

public final class ValueHolder {
    public static final ValueHolder DEFAULT = new ValueHolder();

    private ValueHolder() {
    }
}
