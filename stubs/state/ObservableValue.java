// Stand-in for Compose's state (androidx.compose.runtime.State, under a renamed package), only as far as app/dispatch3/ParserOrGateAction reads it.
package state;

public interface ObservableValue {
    Object getValue();
}
