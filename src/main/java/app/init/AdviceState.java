package app.init;

/**
 * What AppInitializer throws when a component can't be found or built.
 */
public final class AdviceState extends RuntimeException {
    public AdviceState(Throwable cause) {
        super(cause);
    }
}
