// Stand-in for a Compose UI runtime internal (obfuscated E0.n_2, a layout's coordinates) as far as
// app/callbacks2/MultiActionLambda kind 1 reads it: the position of a local offset in the root (N) and
// the packed size (k: width in the upper, height in the lower 32 bits).
package E0;

public interface n_2 {
    long N(long localOffset);

    long k();
}
