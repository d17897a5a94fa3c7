// Stand-in for an SDK marker interface (renamed package keys) that app/crypto2/XAesGcmProtoSerialization implements.
package keys;

public interface KeyHandler {
}
