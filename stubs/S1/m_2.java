// Stand-in for an SDK callback interface (obfuscated; a result callback) that app/imageloader/FeedbackRunnable
// (default kind) answers with a null result.
package S1;

public interface m_2<R, E> {
    void onResult(R result);
}
