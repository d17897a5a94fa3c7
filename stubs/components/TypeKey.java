// Stand-in for Firebase components' Qualified type key (renamed package components).
package components;

public final class TypeKey<T> {
    public final Class<T> type;

    private TypeKey(Class<T> type) {
        this.type = type;
    }

    public static <T> TypeKey<T> of(Class<T> type) {
        return new TypeKey<>(type);
    }
}
