// Stand-in for Compose's mutable state (androidx.compose.runtime.MutableState, under a renamed package), only as far as app/dispatch3/RenderStateCallback sets it.
package uistate;

public interface StateHolder {
    void setValue(Object value);
}
