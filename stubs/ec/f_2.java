// Stand-in for Firebase Crashlytics' file store (obfuscated ec.f_2): b is its files folder (app/notes/CrashMarker).
package ec;

public class f_2 {
    public final java.io.File b;

    public f_2(java.io.File b) {
        this.b = b;
    }
}
