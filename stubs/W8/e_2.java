// Stand-in for a media player SDK internal (obfuscated: the default extractor input, c = length, d = position, f = peek position) that app/media/extractor/OffsetInput wraps; it reads nothing.
package W8;

public class e_2 {
    public long c;
    public long d;
    public int f;

    public boolean c(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return false;
    }

    public boolean d(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return false;
    }

    public long e() {
        return 0;
    }

    public boolean n(int length, boolean allowEndOfInput) {
        return false;
    }

    public void j(int bytesToSkip) {
    }

    public int k(byte[] target, int offset, int length) {
        return 0;
    }
}
