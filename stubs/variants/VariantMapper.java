// Stand-in for Tink's output-prefix-to-variant mapping (renamed package variants); the prefix stands for its variant.
package variants;

public final class VariantMapper {
    public static Object toVariant(int outputPrefixType) {
        return outputPrefixType;
    }
}
