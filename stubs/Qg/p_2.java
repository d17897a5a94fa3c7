// Stand-in for kotlinx.serialization's Json implementation (obfuscated) built from a configuration and module.
package Qg;

public final class p_2 extends b_2 {
    public p_2(e_2 configuration, Sg.b_2 module) {
        super(configuration, module);
    }
}
