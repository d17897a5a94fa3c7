// Stand-in for a media player SDK internal (obfuscated: the extractor input) that app/media/extractor/OffsetInput implements; only those members.
package W8;

public interface i_2 {
    long a();

    void b(int offset, int length, byte[] data);

    boolean c(byte[] target, int offset, int length, boolean allowEndOfInput);

    boolean d(byte[] target, int offset, int length, boolean allowEndOfInput);

    long e();

    void f(int length);

    void g();

    long getPosition();

    void j(int bytesToSkip);

    int k(byte[] target, int offset, int length);

    void readFully(byte[] target, int offset, int length);
}
