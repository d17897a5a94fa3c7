// Stand-in for an obfuscated library internal (bg.h_2), only its nested type a_2 that app/dispatch3/SemanticsMapper (kind 2) casts to.
package bg;

public class h_2 {
    public interface a_2 {
    }
}
