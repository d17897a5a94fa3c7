// Stand-in for an obfuscated ads SDK request type (sa.i_2) that app/proto/SettingsBuilder sets; no members are called.
package sa;

public final class i_2 {
}
