/*
 * A ValueProvider that creates a new ParserHolder each time get is called.
 */
package app.proto;

public final class ProviderFactory implements ValueProvider {
    @Override
    public final Object get() {
        return new ParserHolder();
    }
}
