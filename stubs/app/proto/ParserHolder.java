// Stand-in for a type of the next-gen Mobile Ads SDK under the app's renamed package app.proto (what ProviderFactory creates); only its constructor.
package app.proto;

public final class ParserHolder {
}
