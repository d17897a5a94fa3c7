// Stand-in for a media player SDK's seek position holder (under the renamed package app.extractor) that app/heif/HeifExtractor hands on; it has no members.
package app.extractor;

public final class PositionHolder {
}
