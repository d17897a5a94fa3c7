// Stand-in for a media player SDK's format holder (under the renamed name dispatch.RetryDelayFunction): the read format and clear, which metadata/MetadataRenderer uses.
package dispatch;

import media.Format;

public final class RetryDelayFunction {
    public Format format;

    public void clear() {
        format = null;
    }
}
