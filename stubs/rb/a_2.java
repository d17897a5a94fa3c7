// Stand-in for Tink's AES-CTR-HMAC-AEAD proto converters under their obfuscated name (rb.a_2): the AES-CTR params a,
// hash type b, output prefix c, variant d, the hash type's proto value e; the enum values stand as they are (as the other
// Tink stand-ins keep them).
package rb;

public final class a_2 {
    public static zb.C_2.Params a(qb.i_2 parameters) {
        return new zb.C_2.Params(parameters.d);
    }

    public static Object b(int hashType) {
        return hashType;
    }

    public static int c(Object variant) {
        return variant instanceof Integer ? (Integer) variant : 0;
    }

    public static Object d(int outputPrefixType) {
        return outputPrefixType;
    }

    public static int e(Object hashType) {
        return hashType instanceof Integer ? (Integer) hashType : 0;
    }
}
