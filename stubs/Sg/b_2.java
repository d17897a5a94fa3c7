// Stand-in for kotlinx.serialization's serializers module (obfuscated): a() hands its registrations to a
// collector; this one holds none.
package Sg;

public class b_2 {
    public void a(Object collector) {
    }
}
