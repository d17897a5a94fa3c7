// Stand-in for a type of the next-gen Mobile Ads SDK under the app's renamed package app.proto (its protobuf's Utf8.UnpairedSurrogateException, which Utf8Codec catches).
package app.proto;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(String message) {
        super(message);
    }
}
