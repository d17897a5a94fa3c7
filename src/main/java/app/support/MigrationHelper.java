/*
 * Backs up the rows of greenDAO tables while the schema is rebuilt. migrate first copies each
 * existing DAO table into a table named with a "_TEMP" suffix. It then lets the callback drop and
 * create the tables, and copies back only the columns that the new table and its copy share.
 * tableExists checks sqlite_master, and columns reads the column names.
 */
package app.support;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade for greenDAO tables that keeps the rows: each DAO's table is copied aside, the
 * callback drops and recreates the tables, and the columns that the old and new tables share are
 * copied back.
 */
public final class MigrationHelper {

    /** Drops and creates the tables of the schema being migrated. */
    public interface TableCallback {
        void createTables(Database db);

        void dropTables(Database db);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, TableCallback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A DAO table that the old schema lacks gets no copy, so it starts empty after the
            // callback creates it.
            if (tableExists(db, table)) {
                // Drops any copy still left from a run that stopped before its final DROP, since
                // CREATE TABLE AS fails on an existing name.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                db.execSQL("CREATE TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                tables.add(table);
            }
        }
        // Runs only after every copy is made; dropping first would lose the rows.
        callback.dropTables(db);
        callback.createTables(db);
        for (String table : tables) {
            List<String> columns = columns(db, table);
            // For example, new columns A,B,C and old columns A,B,D copy back A and B; C takes its
            // column default and D's values are lost.
            columns.retainAll(columns(db, table + "_TEMP"));
            // With no shared column no rows come back, but the copy is still dropped below.
            if (!columns.isEmpty()) {
                StringBuilder names = new StringBuilder();
                for (String column : columns) {
                    if (names.length() > 0) {
                        names.append(',');
                    }
                    names.append('"').append(column).append('"');
                }
                // REPLACE means a copied row overwrites any row with the same unique key that
                // createTables may already have inserted.
                db.execSQL("REPLACE INTO \"" + table + "\" (" + names + ") SELECT " + names
                        + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return cursor.moveToFirst();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns the column names without reading any rows.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        }
    }
}
