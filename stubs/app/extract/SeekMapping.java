// Stand-in for a media player SDK's seek map (under the app's renamed package app.extract): a stream's
// duration and whether it can seek; NotSeekable is one of a fixed duration that can't.
package app.extract;

public interface SeekMapping {
    long durationUs();

    boolean seekable();

    class NotSeekable implements SeekMapping {
        private final long durationUs;

        public NotSeekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long durationUs() {
            return durationUs;
        }

        @Override
        public boolean seekable() {
            return false;
        }
    }
}
