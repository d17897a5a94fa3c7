// Stand-in for a Firebase Storage internal (obfuscated s_2, a task with a listener queue e): only what app/dispatch3/ImageLoadRunnable (kind 1) calls; no listener is run.
package com.google.firebase.storage;

public class s_2 {
    public final ListenerQueue e = new ListenerQueue();

    public static class ListenerQueue {
        public void a(Object listener, q_2.a_2 snapshot) {
        }
    }
}
