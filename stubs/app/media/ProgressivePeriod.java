// Stand-in for a media player SDK's progressive media period (under the app's renamed package app.media):
// the state app/dispatch2/RunnableTask (kind 1) sets when a seek map arrives; no media is read.
package app.media;

import app.extract.SeekMapping;

public class ProgressivePeriod {
    public SeekMapping seekMapping;
    public Object headers;
    public long durationUs;
    public boolean lengthKnown;
    public boolean live;
    public int dataType;
    public boolean prepared;
    public Listener listener = new Listener();

    public void maybeFinishPrepare() {
    }

    public static class Listener {
        public void onSourceInfoRefreshed(long durationUs, boolean seekable, boolean live) {
        }
    }
}
