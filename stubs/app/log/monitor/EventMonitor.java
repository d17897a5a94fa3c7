// Stand-in for a log-upload SDK's event monitor (renamed package).
package app.log.monitor;

public interface EventMonitor {
    void report(int event, int count);
}
