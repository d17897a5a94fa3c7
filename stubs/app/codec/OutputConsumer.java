// Stand-in for a media player SDK's consumer of decoded output (under the renamed package app.codec): accept, which subtitle/pgs/PgsDecoder calls.
package app.codec;

public interface OutputConsumer<T> {
    void accept(T output);
}
