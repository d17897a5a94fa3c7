// Stand-in for Firebase's global library version registrar (renamed package platform): one shared instance, made on first use by app/crypto2/XAesGcmProtoSerialization.
package platform;

public class VersionRegistrar {
    public static VersionRegistrar instance;
}
