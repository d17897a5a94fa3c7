// Stand-in for a media player SDK's extractor input (under the renamed package app.extractor) that app/heif/HeifExtractor is handed; it has no members.
package app.extractor;

public interface ExtractorInput {
}
