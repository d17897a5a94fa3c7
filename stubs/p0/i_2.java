// Stand-in for an SDK internal function type (obfuscated p0.i_2: a double to double mapping) that app/config/FrameGroupParser implements.
package p0;

public interface i_2 {
    double i(double d);
}
