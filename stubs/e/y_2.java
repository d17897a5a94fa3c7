// Stand-in for AndroidX's OnBackPressedDispatcher under its obfuscated release name (e.y_2), only as a type that app/dispatch3/CallbackTaskRunner hands on.
package e;

public class y_2 {
}
