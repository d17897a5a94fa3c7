// Stand-in for a media player SDK's extractor output (under the renamed package app.extractor) that app/heif/HeifExtractor hands on; it has no members.
package app.extractor;

public interface ExtractorOutput {
}
