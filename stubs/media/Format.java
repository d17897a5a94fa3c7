// Stand-in for a media player SDK's track format (under the renamed package media): only cryptoType and subsampleOffsetUs, which metadata/MetadataRenderer reads.
package media;

public class Format {
    public int cryptoType;
    public long subsampleOffsetUs;
}
