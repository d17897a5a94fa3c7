// Stand-in for a media player SDK's progressive media period (renamed package), only the fields and steps the merged runnables use; it loads nothing.
package source;

import extractor.SeekIndex;

public class StreamMediaPeriod implements MediaPeriodBase {
    public SeekIndex seekIndex;
    public Object streamHeaders;
    public long durationUs;
    public boolean isLive;
    public boolean isLengthKnown;
    public int dataType;
    public boolean prepared;
    public boolean released;
    public Listener listener;
    public MediaPeriodBase.Callback callback;

    public void maybeFinishPrepare() {
    }

    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }
}
