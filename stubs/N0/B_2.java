// Stand-in for a UI toolkit semantics receiver (obfuscated N0.B_2) that the app's merged lambda
// UiActionLambda tags with a test id. It holds the tags it is given.
package N0;

public class B_2 {
    public final java.util.List<String> tags = new java.util.ArrayList<>();
}
