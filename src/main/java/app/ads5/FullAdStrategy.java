package app.ads5;

/**
 * How often the guide-end interstitial may show between screens: when enabled, it shows only after
 * skip screens have passed since the last one. The default strategy is read from the
 * full_ad_strategy config once and kept.
 */
public class FullAdStrategy {
    private static FullAdStrategy defaultStrategy;

    private boolean enable;
    private int skip;

    public static FullAdStrategy getDefaultStrategy() {
        return defaultStrategy;
    }

    public static void setDefaultStrategy(FullAdStrategy strategy) {
        defaultStrategy = strategy;
    }

    public boolean isEnabled() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }
}
