// Stand-in for a Compose UI semantics node (obfuscated N0.s_2) that app/geometry/RangeCheck reads: e() is its position, a packed offset (n0.d_2; zero here).
package N0;

public class s_2 {
    public n0.d_2 e() {
        return new n0.d_2(0L);
    }
}
