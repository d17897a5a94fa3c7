// Stand-in for Firebase Installations' persisted entry (renamed package persistence): its id and status.
package persistence;

public class InstallationEntry {
    public String id;
    public InstallationStore.Status status = InstallationStore.Status.NOT_GENERATED;

    public InstallationStore.Status getStatus() {
        return status;
    }
}
