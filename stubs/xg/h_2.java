// Stand-in for kotlinx.coroutines' builders under an obfuscated name (xg.h_2: c = launch with defaults, e = runBlocking); they start nothing and answer null.
package xg;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class h_2 {
    public static Object c(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return null;
    }

    public static Object e(Function2 block) {
        return null;
    }
}
