/*
 * Reads one page of stored log rows and passes the decoded records to the owning LogStore for
 * upload. run works only when the instance is a LogStore.PageQuery. Rows come in descending
 * priority, then descending create_time, starting at offset limit. Each row's data_id is claimed
 * in owner.pendingIds so concurrent tasks skip it. The claim is released when no record can be
 * built or reading fails.
 */
package app.log.upload;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import app.log.core.LogRecord;
import app.log.core.RecordCodec;
import app.log.core.RecordSchema;
import app.log.monitor.EventMonitor;
import app.log.store.LogStore;

import java.util.ArrayList;

public abstract class RecordUploadTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        SystemClock.elapsedRealtime();
        // Any subclass that is not a LogStore.PageQuery fails here with ClassCastException.
        LogStore.PageQuery task = (LogStore.PageQuery) this;
        LogStore owner = task.owner;
        RecordSchema schema = owner.schema;
        SQLiteOpenHelper sQLiteOpenHelper = task.openHelper;
        int i = task.limit;
        ArrayList arrayList = new ArrayList();
        // This flag tells uploadRecords whether further pages may exist; it becomes false after a
        // short page.
        boolean z = true;
        Cursor cursor = null;
        String claimed = null;
        try {
            SQLiteDatabase readableDatabase = sQLiteOpenHelper.getReadableDatabase();
            int d = owner.getPageSize();
            // The limit clause reads "offset,count". For example, limit 40 with page size 20 gives
            // "40,20", which covers rows 41 to 60 of the ordering.
            cursor = readableDatabase.query(owner.schema.getTableName(), null, null, null, null, null, "priority DESC, create_time DESC", i + "," + d);
            if (cursor != null) {
                // An empty page closes the cursor and returns without calling uploadRecords.
                if (!cursor.moveToFirst()) {
                    try {
                        cursor.close();
                    } catch (Exception unused) {
                    }
                    return;
                }
                // A short page means the table has run out. For example, 12 rows against a page
                // size of 20 clears the flag.
                if (cursor.getCount() < d) {
                    z = false;
                }
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("data");
                int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("data_id");
                int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("priority");
                int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("upload_retry_count");
                do {
                    String string = cursor.getString(columnIndexOrThrow2);
                    // The check and the add share one lock, so two tasks cannot both claim the
                    // same data_id.
                    synchronized (owner.pendingIds) {
                        // rows already claimed by another task are skipped
                        if (owner.pendingIds.contains(string)) {
                            // Inside a do-while, continue jumps to the moveToNext test, so the
                            // skipped row is simply passed over.
                            continue;
                        }
                        owner.pendingIds.add(string);
                        // The claim is remembered so the catch block can release it if this row
                        // fails part-way.
                        claimed = string;
                    }
                    byte[] blob = cursor.getBlob(columnIndexOrThrow);
                    // The codec is optional; without one, the stored bytes go to createRecord
                    // unchanged.
                    RecordCodec codec = owner.options.codecProvider.getCodec();
                    if (codec != null) {
                        blob = codec.decode(blob);
                        EventMonitor monitor = owner.monitor;
                        if (monitor != null) {
                            // Reports 7 when decoding yields bytes and 8 when it yields null.
                            monitor.report(blob != null ? 7 : 8, 1);
                        }
                    }
                    LogRecord record = owner.schema.createRecord(string, blob, cursor.getInt(columnIndexOrThrow3), cursor.getInt(columnIndexOrThrow4));
                    // createRecord can return null, and then the row is released so a later page
                    // can try it again.
                    if (record == null) {
                        synchronized (owner.pendingIds) {
                            owner.pendingIds.remove(string);
                        }
                    } else {
                        arrayList.add(record);
                    }
                    // Cleared once the row is handled, so a later failure does not release a row
                    // already in the list; listed rows stay in pendingIds.
                    claimed = null;
                } while (cursor.moveToNext());
                try {
                    cursor.close();
                } catch (Exception unused2) {
                }
            }
        } catch (Throwable th) {
            // Only the row being read when the failure happened is released here.
            if (claimed != null) {
                synchronized (owner.pendingIds) {
                    owner.pendingIds.remove(claimed);
                }
            }
            try {
                EventMonitor monitor2 = owner.monitor;
                if (monitor2 != null) {
                    // Failure code 10005 is reported; records gathered before the failure are
                    // still uploaded below.
                    monitor2.report(10005, 1);
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception unused3) {
                    }
                }
            }
        }
        // Nothing is sent when no row produced a record, including when query returned a null
        // cursor.
        if (!arrayList.isEmpty()) {
            owner.uploadRecords(arrayList, z, null);
        }
    }
}
