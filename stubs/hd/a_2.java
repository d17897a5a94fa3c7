// Stand-in for an SDK internal (obfuscated hd.a_2), only its bridge type c_2 that app.dispatch3.ActivityRecreateRunnable is built with.
package hd;

public class a_2 {
    public static class c_2 {
    }
}
