// Stand-in for Firebase Crashlytics' binary image value (release name bc.N_2): name, uuid, base address and size, as app/serialization/CompositeAdapter reads them.
package bc;

public final class N_2 {
    public final String name;
    public final String uuid;
    public final Long baseAddress;
    public final Long size;

    public N_2(String name, String uuid, Long baseAddress, Long size) {
        this.name = name;
        this.uuid = uuid;
        this.baseAddress = baseAddress;
        this.size = size;
    }
}
