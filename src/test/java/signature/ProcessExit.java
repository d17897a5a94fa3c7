package signature;

import java.security.Permission;

/** Runs a step with System.exit trapped, as a screen's signature check ends the process under Robolectric. */
public final class ProcessExit {
    private ProcessExit() {
    }

    /** Thrown in place of System.exit. */
    public static final class Trapped extends SecurityException {
    }

    public interface Step {
        void run() throws Throwable;
    }

    /** Runs the step; returns the trapped exit among what it threw, null if it returned, else what it threw. */
    @SuppressWarnings("removal")
    public static Throwable of(Step step) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Trapped();
            }
        });
        try {
            step.run();
            return null;
        } catch (Throwable e) {
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof Trapped) {
                    return cause;
                }
            }
            return e;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
