// Stand-in for kotlinx.coroutines' cancellable continuation under its obfuscated name (xg.l_2); app/sdk/ContinuationOutcomeReceiver only resumes it.
package xg;

public interface l_2<T> extends kotlin.coroutines.Continuation<T> {
}
