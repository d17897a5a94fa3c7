// Stand-in for a Kotlin/Compose runtime internal (a Compose layout node's placement) under its obfuscated name, only as far as the app's
// merged dispatch classes call it.
package E0;

public class V_2 {
    public static class a_2 {
        public static void d(a_2 scope, V_2 placeable, int x, int y) {
        }
    }
}
