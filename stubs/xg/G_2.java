// Stand-in for an obfuscated kotlinx.coroutines type (xg.G_2), only as a type that app/dispatch3/SemanticsMapper (kind 2) checks for.
package xg;

public interface G_2 {
}
