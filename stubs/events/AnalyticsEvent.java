// Stand-in for an analytics connector event of Crashlytics (renamed package); type and time answer 0.
package events;

public class AnalyticsEvent {
    public int getEventType() {
        return 0;
    }

    public long getTimestamp() {
        return 0L;
    }
}
