package app.proto;

public final class BlobProvider implements Provider {
    @Override
    public final Object get() {
        return new MessageHolder();
    }
}
