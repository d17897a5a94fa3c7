// Stand-in for WorkManager's work-tag insertion adapter (an obfuscated internal): e() adds a row to the database.
package x4;

import androidx.work.impl.WorkDatabase_Impl;

public final class T_2 {
    private final WorkDatabase_Impl database;

    public T_2(WorkDatabase_Impl database) {
        this.database = database;
    }

    public final void e(Q_2 entry) {
        database.tags.add(entry);
    }
}
