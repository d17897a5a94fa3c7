// Stand-in for a Kotlin/Compose runtime internal (a Compose state event) under its obfuscated name, only as far as the app's
// merged dispatch classes call it.
package T;

public class M_2 {
}
