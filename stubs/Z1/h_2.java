// Stand-in for an SDK internal (obfuscated; a component whose h() gives a receiver of T1.n_2 values), only as far as app/dispatch3/TaskRunner (kind 2) calls it; it does nothing.
package Z1;

import T1.n_2;

public class h_2 {
    private final Receiver receiver = new Receiver();

    public Receiver h() {
        return receiver;
    }

    public static class Receiver {
        public void b(n_2 value) {
        }

        /** app/dispatch3/ViewTaskRunner (kind 3) hands it a T1.k_2. */
        public void b(T1.k_2 value) {
        }
    }
}
