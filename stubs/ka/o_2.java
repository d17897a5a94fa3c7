// Stand-in for an obfuscated value type (ka.o_2) that app/proto/ValueVisitor visits; no members are called.
package ka;

public final class o_2 {
}
