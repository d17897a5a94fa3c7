/* Stand-in for a media player SDK's timed-subtitle interface (u9.g): event index by time, event time by index, cues at a time, event count. */
package u9;

import java.util.List;

public interface g_2 {
    int a(long timeUs);

    long c(int index);

    List<?> d(long timeUs);

    int e();
}
