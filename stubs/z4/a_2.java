// Stand-in for WorkManager's internal future (obfuscated z4.a_2), only its cancelled-state marker b_2 that app.dispatch3.ActivityRecreateRunnable kind 4 checks.
package z4;

public class a_2 {
    public static final class b_2 {
    }
}
