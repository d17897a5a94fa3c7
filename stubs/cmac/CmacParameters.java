// Stand-in for Tink's AesCmacParameters (renamed package cmac): key size, tag size and variant, as
// app/chat/CompositeCallback builds them from a key template.
package cmac;

public class CmacParameters extends app.crypto.keys.KeyParameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final Object variant;

    CmacParameters(Builder builder) {
        this.keySizeBytes = builder.keySizeBytes;
        this.tagSizeBytes = builder.tagSizeBytes;
        this.variant = builder.variant;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        int keySizeBytes;
        int tagSizeBytes;
        public Object variant;

        public Builder setKeySizeBytes(int size) {
            keySizeBytes = size;
            return this;
        }

        public Builder setTagSizeBytes(int size) {
            tagSizeBytes = size;
            return this;
        }

        public CmacParameters build() {
            return new CmacParameters(this);
        }
    }
}
