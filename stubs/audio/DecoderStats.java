// Stand-in for a media player SDK's decoder counters (renamed package); only the type.
package audio;

public class DecoderStats {
}
