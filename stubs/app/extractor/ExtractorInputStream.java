// Stand-in for a media player SDK's default extractor input (under the renamed package app.extractor): only skipFully and readFully, which app/heif/HeifExtractor calls; it holds no data, so it skips and reads nothing.
package app.extractor;

public class ExtractorInputStream implements ExtractorInput {
    public boolean skipFully(int length, boolean allowEndOfInput) {
        return false;
    }

    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        return false;
    }
}
