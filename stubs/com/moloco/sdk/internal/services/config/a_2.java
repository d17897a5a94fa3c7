// Stand-in for the Moloco ads SDK's config service (obfuscated a_2): with no SDK configuration
// fetched, each config type gives the caller's default.
package com.moloco.sdk.internal.services.config;

public class a_2 {
    public Object b(Class<?> type, Object defaultValue) {
        return defaultValue;
    }
}
