/* Stand-in for Play Core's internal lazy provider (Ya.c): zza() builds the provided object. */
package Ya;

public interface c_2 {
    Object zza();
}
