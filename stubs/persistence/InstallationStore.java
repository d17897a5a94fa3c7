// Stand-in for Firebase Installations' persisted entry store (renamed package persistence): the entry
// statuses and the read/write of the one entry, kept in memory.
package persistence;

public class InstallationStore {
    public enum Status {
        ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
    }

    private InstallationEntry entry = new InstallationEntry();

    public InstallationEntry read() {
        return entry;
    }

    public void write(InstallationEntry entry) {
        this.entry = entry;
    }
}
