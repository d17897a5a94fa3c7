// Stand-in for a media player SDK internal (obfuscated S8.k_2: an analytics collector with its listener set),
// only the members app/config/DeferredRunnable (kind 0) uses on release; with the SDK absent nothing listens.
package S8;

import java.util.concurrent.CopyOnWriteArraySet;

public class k_2 {
    public final Listeners f = new Listeners();

    /** The current event time the release event is sent with. */
    public Object V() {
        return null;
    }

    /** Sends an event of the given id; nothing listens here. */
    public void a0(Object eventTime, int eventId, Object event) {
    }

    public static class Listeners {
        public final CopyOnWriteArraySet<Holder> d = new CopyOnWriteArraySet<>();
        public final Finisher c = new Finisher();
        public boolean g;
    }

    public static class Holder {
        public Object a;
        public final Flags b = new Flags();
        public boolean c;
        public boolean d;
    }

    public static class Flags {
        public Object b() {
            return null;
        }
    }

    public static class Finisher {
        public void a(Object listener, Object flags) {
        }
    }
}
