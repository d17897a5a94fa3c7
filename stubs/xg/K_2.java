// Stand-in for kotlinx.coroutines' scope type under its obfuscated name (xg.K_2), as app/proto/ServiceClient hands it on.
package xg;

public interface K_2 extends kotlinx.coroutines.CoroutineScope {
}
