// Stand-in for a media player SDK internal (obfuscated I9.v_2: a listener holder whose b.this$0 is the player
// controller) as app/tasks/TaskRunnable (kind 0) reaches it: the state h0 it sets and the listener list l it notifies (nobody listens).
package I9;

public class v_2 {
    public final Inner b = new Inner();

    public static class Inner {
        public final Controller this$0 = new Controller();
    }

    public static class Controller {
        public w h0;
        public final Listeners l = new Listeners();
    }

    public static class Listeners {
        public void c(int eventFlag, Object event) {
        }
    }
}
