// Stand-in for an SDK internal consumer (obfuscated Zc.v1_2) that app/serialization/CompositeAdapter implements.
package Zc;

public interface v1_2 {
    void accept(Object value);
}
