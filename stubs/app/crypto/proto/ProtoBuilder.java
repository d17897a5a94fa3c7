// Stand-in for the shaded protobuf message builder (copy-on-write n(), instance b, build j()) that
// the Tink key protos of bridge/*KeyBridge use.
package app.crypto.proto;

public class ProtoBuilder<T> {
    public final T b;

    public ProtoBuilder(T b) {
        this.b = b;
    }

    public void n() {
    }

    public T j() {
        return b;
    }
}
