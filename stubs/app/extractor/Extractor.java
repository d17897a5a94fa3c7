// Stand-in for a media player SDK's extractor interface (under the renamed package app.extractor) that app/heif/HeifExtractor implements; only those members.
package app.extractor;

public interface Extractor {
    void init(ExtractorOutput output);

    boolean sniff(ExtractorInput input);

    int read(ExtractorInput input, PositionHolder seekPosition);

    void seek(long position, long timeUs);

    void release();
}
