// Stand-in for WorkManager's generated Room database (obfuscated members) that app/imageloader/WorkTagStore's
// DAO half reads and writes: it holds work-tag rows in memory; l() answers the one query the DAO makes (the
// tags of the work spec id bound first); b/c/n/j are the thread check and the transaction steps.
package androidx.work.impl;

import android.database.Cursor;
import android.database.MatrixCursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import V3.q_2;
import x4.Q_2;

public class WorkDatabase_Impl {
    public final List<Q_2> tags = new ArrayList<>();

    public final void b() {
    }

    public final void c() {
    }

    public final void n() {
    }

    public final void j() {
    }

    public final Cursor l(q_2 query) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"tag"});
        String workSpecId = query.args.length > 0 ? query.args[0] : null;
        List<String> seen = new ArrayList<>();
        for (Q_2 row : tags) {
            if (Objects.equals(row.workSpecId, workSpecId) && !seen.contains(row.tag)) {
                seen.add(row.tag);
                cursor.addRow(new Object[] {row.tag});
            }
        }
        return cursor;
    }
}
