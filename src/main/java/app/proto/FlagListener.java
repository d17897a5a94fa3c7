package app.proto;

public interface FlagListener {
    /**
     * Takes one boolean and returns kotlin.Unit rather than void.
     */
    kotlin.Unit onFlag(boolean p0);
}
