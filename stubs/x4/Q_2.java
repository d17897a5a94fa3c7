// Stand-in for WorkManager's work-tag row (an obfuscated internal): a tag and its work spec id.
package x4;

public final class Q_2 {
    public final String tag;
    public final String workSpecId;

    public Q_2(String tag, String workSpecId) {
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
