// Stand-in for a media player SDK internal (obfuscated: a track output) that app/media/extractor/OffsetOutput hands on; it has no members.
package W8;

public interface u_2 {
}
