// Stand-in for the ads SDK's bundled HTTP client internals (obfuscated uf.f_2) that app.dispatch3.ModuleFactorySupplier kind 3 calls; with the SDK absent it builds no client.
package uf;

public final class f_2 {
    private f_2() {
    }

    public static Object a(Object config) {
        return null;
    }
}
