// Stand-in for a media player SDK's single-sample image extractor (under the renamed package app.extractor) that app/heif/HeifExtractor delegates to; it extracts nothing (read answers end of input, -1).
package app.extractor;

public final class SampleExtractor {
    public SampleExtractor(int fileSignature, int fileSignatureLength, String containerMimeType) {
    }

    public void init(ExtractorOutput output) {
    }

    public int read(ExtractorInput input, PositionHolder seekPosition) {
        return -1;
    }

    public void seek(long position, long timeUs) {
    }
}
