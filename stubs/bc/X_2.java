// Stand-in for Firebase Crashlytics' rollout variant value (release name bc.X_2): the rollout and variant ids
// app/config/ParameterValueParser reads.
package bc;

public final class X_2 {
    public final String a;
    public final String b;

    public X_2(String rolloutId, String variantId) {
        this.a = rolloutId;
        this.b = variantId;
    }
}
