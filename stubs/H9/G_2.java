// Stand-in for a media player SDK internal (obfuscated H9.G_2): only its shared value a, which app/tasks/TaskRunnable (kind 0) reads.
package H9;

public final class G_2 {
    public static final Object a = new Object();
}
