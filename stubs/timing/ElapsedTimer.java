// Stand-in for an SDK-internal timer that app/dispatch3/ViewUpdateTask (kind 2) updates with the
// elapsed-realtime clock; it keeps the last time it was given.
package timing;

public class ElapsedTimer {
    private long lastUpdate;

    public void update(long elapsedRealtime) {
        lastUpdate = elapsedRealtime;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }
}
