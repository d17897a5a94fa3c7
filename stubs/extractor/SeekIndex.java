// Stand-in for a media player SDK's seek map (renamed package): duration, seekability, and the unseekable kind.
package extractor;

public interface SeekIndex {
    long getDurationUs();

    boolean isSeekable();

    class Unseekable implements SeekIndex {
        private final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
