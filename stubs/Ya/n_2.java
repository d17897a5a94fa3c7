/* Stand-in for Play Core's internal tagged logger (Ya.n): keeps the tag, logs nothing. */
package Ya;

public class n_2 {
    public final String tag;

    public n_2(String tag) {
        this.tag = tag;
    }
}
