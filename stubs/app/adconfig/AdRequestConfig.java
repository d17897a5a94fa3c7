// Stand-in for the next-gen Mobile Ads SDK's initialization config (renamed package); only the value it hands on, null here.
package app.adconfig;

public class AdRequestConfig {
    public Object value;
}
