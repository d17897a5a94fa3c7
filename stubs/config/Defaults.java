// Stand-in for an ads SDK's defaults (renamed package config): only the retry policy that ads/nativead/view/ErrorCallbackTask sends reports with (none set).
package config;

public class Defaults {
    public static Object retryPolicy;
}
