// Stand-in for Firebase's user-agent publisher (renamed package platform): the version entries and the registrar it was made with.
package platform;

import java.util.Set;

public class VersionPublisher {
    public final Set<?> versions;
    public final VersionRegistrar registrar;

    public VersionPublisher(Set<?> versions, VersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
