// Stand-in for an obfuscated result type (x3.l_2) that app/proto/ResultMapper passes on; no members are called.
package x3;

public final class l_2 {
}
