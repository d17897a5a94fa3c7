// Stand-in for a type of the next-gen Mobile Ads SDK under the app's renamed package app.proto (the back-off delay ServiceClient takes); no members.
package app.proto;

public interface RetryDelayFunction {
}
