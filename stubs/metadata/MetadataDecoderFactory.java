// Stand-in for a media player SDK's metadata decoder factory (package metadata, beside metadata/MetadataRenderer): DEFAULT supports no format and makes no decoder.
package metadata;

import decoding.LoadError;
import media.Format;

public interface MetadataDecoderFactory {
    MetadataDecoderFactory DEFAULT = new MetadataDecoderFactory() {
    };

    default boolean supportsFormat(Format format) {
        return false;
    }

    default LoadError createDecoder(Format format) {
        return null;
    }
}
