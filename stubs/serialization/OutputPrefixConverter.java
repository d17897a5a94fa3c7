// Stand-in for Tink's output-prefix-to-variant mapping (renamed package serialization); the prefix stands for its variant.
package serialization;

public final class OutputPrefixConverter {
    public static Object toVariant(int outputPrefixType) {
        return outputPrefixType;
    }
}
