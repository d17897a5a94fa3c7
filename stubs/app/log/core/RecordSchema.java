// Stand-in for a log-upload SDK's table schema (renamed package); no table, no records (null).
package app.log.core;

public class RecordSchema {
    public String getTableName() {
        return null;
    }

    public LogRecord createRecord(String id, byte[] data, int priority, int retryCount) {
        return null;
    }
}
