// Stand-in for a WorkManager statement holder (an obfuscated internal) that WorkTagStore creates over the
// database; nothing is called on it.
package x4;

import androidx.work.impl.WorkDatabase_Impl;

public final class U_2 {
    public final WorkDatabase_Impl database;

    public U_2(WorkDatabase_Impl database) {
        this.database = database;
    }
}
