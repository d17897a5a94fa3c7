// Stand-in for an SDK internal (obfuscated sf.b_2): only its float mapping b_3 that app/serialization/CompositeAdapter implements.
package sf;

public final class b_2 {
    public interface b_3 {
        float d(float f);
    }
}
