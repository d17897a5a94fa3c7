// Stand-in for a WorkManager internal (obfuscated V3.u_2: a token released when a queued job has run), as app/tasks/TaskRunnable (kind 2) releases it; it holds nothing.
package V3;

public class u_2 {
    public void a() {
    }
}
