// Stand-in for a type of the next-gen Mobile Ads SDK under the app's renamed package app.proto (a snapshot ReflectiveInvoker takes); no members.
package app.proto;

public final class FieldInfo {
}
