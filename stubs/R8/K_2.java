// Stand-in for a media player SDK internal (obfuscated R8.K_2: the event that carries a new playback state), as app/tasks/TaskRunnable (kind 0) creates it.
package R8;

public final class K_2 {
    public final I9.w a;

    public K_2(I9.w state) {
        this.a = state;
    }
}
