// Stand-in for a media player SDK internal (obfuscated; the track that app/media/extractor/TrackSource holds); it carries nothing.
package jb;

public final class T_2 {
}
