/*
 * Holds two untyped references whose meaning depends on the constructor used. When built from a
 * WorkDatabase_Impl, a reads the distinct tags of one work spec from the worktag table, and b
 * stores one Q_2 row per tag through T_2. When built from a lock and an ImageView, it only carries
 * them for the icon runnables, and calling a or b fails the cast to WorkDatabase_Impl.
 */
package app.imageloader

import V3.q_2
import android.widget.ImageView
import androidx.work.impl.WorkDatabase_Impl
import x4.Q_2
import x4.S_2
import x4.T_2
import x4.U_2

// Serves both as the work-tag DAO and as the lock/ImageView pair used while loading an icon.
class WorkTagStore : S_2 {

    @JvmField
    val source: Any

    @JvmField
    val target: Any

    constructor(database: WorkDatabase_Impl) {
        source = database
        target = T_2(database)
        U_2(database)
    }

    constructor(source: Any, target: ImageView) {
        this.source = source
        this.target = target
    }

    override fun a(workSpecId: String?): ArrayList<String?> {
        // There is one bind argument. A null id is bound as SQL NULL, which the = comparison never
        // matches, so that case returns an empty list.
        val statement = q_2.b(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")

        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }

        val database = source as WorkDatabase_Impl
        database.b()
        val cursor = database.l(statement)

        try {
            val values = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                val value = if (cursor.isNull(0)) null else cursor.getString(0)
                values.add(value)
            }

            // The cursor and statement are released on both the normal path and the error path,
            // before returning or rethrowing.
            cursor.close()
            statement.n()
            return values
        } catch (error: Throwable) {
            cursor.close()
            statement.n()
            throw error
        }
    }

    override fun b(workSpecId: String?, tags: Set<String>) {
        // An empty set does nothing. Each tag gets its own c/n/j sequence, and j runs even if e
        // throws.
        for (tag in tags) {
            val entry = Q_2(tag, workSpecId)
            val database = source as WorkDatabase_Impl
            database.b()
            database.c()

            try {
                (target as T_2).e(entry)
                database.n()
            } finally {
                database.j()
            }
        }
    }
}
