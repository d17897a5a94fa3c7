// Stand-in for a media player SDK internal (obfuscated Ab.k_2: the release event app/config/DeferredRunnable sends); it holds its event time.
package Ab;

public class k_2 {
    public final Object a;

    public k_2(Object eventTime) {
        this.a = eventTime;
    }
}
