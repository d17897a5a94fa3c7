// Stand-in for an obfuscated ads SDK mode type (sa.k_2) that app/proto/SettingsBuilder sets; no members are called.
package sa;

public final class k_2 {
}
