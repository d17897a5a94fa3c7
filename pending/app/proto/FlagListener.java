package app.proto;

public interface FlagListener {
    /**
     * Takes one boolean and returns Wf.G_2 rather than void.
     */
    Wf.G_2 onFlag(boolean p0);
}
