// Stand-in for an SDK internal error value (obfuscated T1.h_2) that app/dispatch3/CallbackTaskRunner (kind 1) reports with a message.
package T1;

public class h_2 extends f_2 {
    public final String message;

    public h_2(String message) {
        this.message = message;
    }
}
