// Stand-in for a Kotlin/Compose runtime internal (a stream event sink) under its obfuscated name, only as far as the app's
// merged dispatch classes call it.
package zg;

public class u_2 {
    public void q(Object event) {
    }

    public void e(Object value) {
    }
}
