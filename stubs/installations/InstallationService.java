// Stand-in for Firebase Installations (an outside service; renamed package installations): only the members
// app/dispatch4/TaskRunnable (default kind) uses; nothing is registered with a server: registerId and
// refreshToken answer the entry as it is.
package installations;

import bloodpressure.bloodpressureapp.bloodpressuretracker.FirebaseBootstrap;

import java.util.HashSet;

import listeners.IdListener;
import persistence.InstallationEntry;
import persistence.InstallationStore;

public class InstallationService {
    public static final Object LOCK = new Object();

    public FirebaseBootstrap app;
    public final InstallationStore store = new InstallationStore();
    public final TokenChecker tokenChecker = new TokenChecker();
    public final HashSet<IdListener> idListeners = new HashSet<>();
    public String cachedId;

    public InstallationEntry registerId(InstallationEntry entry) throws InstallationException {
        return entry;
    }

    public InstallationEntry refreshToken(InstallationEntry entry) throws InstallationException {
        return entry;
    }

    public void notifyError(Exception e) {
    }

    public void notifyState(InstallationEntry entry) {
    }

    public static class TokenChecker {
        public boolean needsRefresh(InstallationEntry entry) {
            return false;
        }
    }
}
