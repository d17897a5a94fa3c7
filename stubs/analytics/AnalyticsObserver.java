// Stand-in for a media player SDK's analytics listener (renamed package); only the load-data event and the event context type.
package analytics;

import load.LoadDataInfo;

public interface AnalyticsObserver {
    void onLoadData(LoadDataInfo loadData);

    class EventContext {
    }
}
