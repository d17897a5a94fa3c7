// Stand-in for the next-gen Mobile Ads SDK's initialization listener (renamed package); only the type.
package app.ads;

public interface AdListener {
}
