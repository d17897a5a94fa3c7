// Stand-in for Room's query with bound arguments (an obfuscated internal) that WorkTagStore builds: the SQL
// and the arguments bound by position.
package V3;

public final class q_2 {
    public final String sql;
    public final String[] args;

    private q_2(int argCount, String sql) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static q_2 b(int argCount, String sql) {
        return new q_2(argCount, sql);
    }

    public final void bindNull(int index) {
        args[index - 1] = null;
    }

    public final void bindString(int index, String value) {
        args[index - 1] = value;
    }

    /** Releases the query; nothing is pooled here. */
    public final void n() {
    }
}
