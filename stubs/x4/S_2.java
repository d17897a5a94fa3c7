// Stand-in for WorkManager's work-tag DAO interface (an obfuscated internal) that app/imageloader/WorkTagStore
// implements: the tags of a work spec, and adding tags to one.
package x4;

import java.util.List;
import java.util.Set;

public interface S_2 {
    List<String> a(String workSpecId);

    void b(String workSpecId, Set<String> tags);
}
