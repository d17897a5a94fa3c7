// Stand-in for an obfuscated lifecycle observer (Y3.a_2) that app/dispatch3/LifecycleSupplier (kind 1) adds for its owner. It holds the owner.
package Y3;

public class a_2 {
    public final e_2 owner;

    public a_2(e_2 owner) {
        this.owner = owner;
    }
}
