// Stand-in for kotlinx.serialization's empty serializers module (obfuscated).
package Sg;

public final class c_2 {
    public static final b_2 a = new b_2();
}
