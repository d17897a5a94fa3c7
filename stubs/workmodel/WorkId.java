// Stand-in for WorkManager's work id (renamed package workmodel): the id of one work spec.
package workmodel;

public class WorkId {
    public final String workSpecId;

    public WorkId(String workSpecId) {
        this.workSpecId = workSpecId;
    }

    @Override
    public String toString() {
        return "WorkId(" + workSpecId + ")";
    }
}
