// Stand-in for a media player SDK's media metadata and its builder (under the renamed package media): only what metadata/MetadataRenderer builds; it holds no fields.
package media;

public class MediaMetadata {
    public MediaMetadata(Builder builder) {
    }

    public Builder buildUpon() {
        return new Builder();
    }

    public static final class Builder {
    }
}
