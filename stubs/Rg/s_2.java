// Stand-in for kotlinx.serialization's polymorphism validator (obfuscated), a module collector.
package Rg;

public final class s_2 {
}
