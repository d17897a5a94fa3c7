package app.proto;

public final class ProviderFactory implements Provider {
    @Override
    public final Object get() {
        return new ParserHolder();
    }
}
