/*
 * Pairs a track with an offset. SegmentInfo holds a named span as a start offset and a length.
 */
package app.media.extractor;

import jb.T_2;

public final class TrackSource {
    public final long offset;
    public final T_2 track;

    public TrackSource(long offset, T_2 track) {
        this.offset = offset;
        this.track = track;
    }

    public static final class SegmentInfo {
        public final String name;
        public final long startOffset;
        public final long length;

        public SegmentInfo(String name, long startOffset, long length) {
            this.name = name;
            this.startOffset = startOffset;
            this.length = length;
        }
    }
}
