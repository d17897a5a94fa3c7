// Stand-in for a media player SDK's timed metadata batch and its entries (under the renamed package media): only the members metadata/MetadataRenderer uses; an entry wraps no other format and adds nothing to the media metadata.
package media;

public final class Metadata {
    public final long presentationTimeUs;
    public final Entry[] entries;

    public Metadata(long presentationTimeUs, Entry[] entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = entries;
    }

    public interface Entry {
        default Format getWrappedMetadataFormat() {
            return null;
        }

        default byte[] getWrappedMetadataBytes() {
            return null;
        }

        default void populateMediaMetadata(MediaMetadata.Builder builder) {
        }
    }
}
