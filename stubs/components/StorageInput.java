// Stand-in for the Firebase components container that a registrar factory is handed.
package components;

public class StorageInput {
    // Also: the set of components of a type that app/crypto2/XAesGcmProtoSerialization asks for (none registered here).
    public <T> java.util.Set<T> setOf(TypeKey<T> key) {
        return java.util.Collections.emptySet();
    }
}
