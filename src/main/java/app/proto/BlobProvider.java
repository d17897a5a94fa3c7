/*
 * A ValueProvider that returns a new MessageHolder on every get call.
 */
package app.proto;

public final class BlobProvider implements ValueProvider {
    @Override
    public final Object get() {
        return new MessageHolder();
    }
}
