// Stand-in for a media player SDK's decoded subtitle cues with their start time and duration (under the renamed package subtitle), as subtitle/pgs/PgsDecoder builds them.
package subtitle;

import java.util.List;

import cue.Cue;

public final class SubtitleOutput {
    public final List<Cue> cues;
    public final long startTimeUs;
    public final long durationUs;

    public SubtitleOutput(List<Cue> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
