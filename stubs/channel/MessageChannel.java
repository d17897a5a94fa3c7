// Stand-in for the embedded engine's channel (renamed package channel): a handler that looks a key's value up and replies (app/crypto2/XAesGcmProtoSerialization).
package channel;

public class MessageChannel {
    public interface KeyDataLookup {
        void lookupKeyData(Object input, ResultCallback callback);
    }
}
