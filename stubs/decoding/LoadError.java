// Stand-in for a media player SDK's metadata decoder (under the renamed name decoding.LoadError): only decode, which metadata/MetadataRenderer calls.
package decoding;

import buffer.MetadataInputBuffer;
import media.Metadata;

public interface LoadError {
    Metadata decode(MetadataInputBuffer buffer);
}
