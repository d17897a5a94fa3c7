// Stand-in for a type of the next-gen Mobile Ads SDK under the app's renamed package app.proto (the base class of EmptyBuilder); no members.
package app.proto;

public abstract class BuilderBase {
}
