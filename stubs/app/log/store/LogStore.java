// Stand-in for a log-upload SDK's record store (renamed package), only the members its page query reads; it uploads nothing.
package app.log.store;

import android.database.sqlite.SQLiteOpenHelper;
import app.log.core.RecordCodec;
import app.log.core.RecordSchema;
import app.log.monitor.EventMonitor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class LogStore {
    public RecordSchema schema;
    public Options options;
    public EventMonitor monitor;
    public final Set<String> pendingIds = new HashSet<>();

    public int getPageSize() {
        return 0;
    }

    public void uploadRecords(ArrayList records, boolean hasMore, Object callback) {
    }

    public static class Options {
        public CodecProvider codecProvider;
    }

    public interface CodecProvider {
        RecordCodec getCodec();
    }

    public abstract static class PageQuery extends app.log.upload.RecordUploadTask {
        public LogStore owner;
        public SQLiteOpenHelper openHelper;
        public int limit;
    }
}
