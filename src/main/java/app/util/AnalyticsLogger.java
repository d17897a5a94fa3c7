/*
 * Sends analytics events to Firebase Analytics after copying the parameters into a fresh bundle,
 * with keys cut to 40 characters and string values to 100. A config flag, read once into
 * analyticsState, gates every call. On request it also records retention through InstallTracker at
 * most once per ten minutes. A byte-array concatenation helper guards its total length against int
 * overflow.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.config.AdConfig2;

import java.security.GeneralSecurityException;

import strings.StringDecoder;

public final class AnalyticsLogger {
    public static AnalyticsLogger sharedInstance;
    /**
     * -1 means the config has not been read yet; after the first logEvent call it holds the config
     * value, and only 1 enables logging.
     */
    public static int analyticsState = -1;

    public void dispatch(Object obj) {
        throw null;
    }

    public void setProperty(String str, String str2, Object obj) {
        throw null;
    }

    /**
     * Synchronized on the class, so the lazy config read and the retention timestamp update cannot
     * interleave across threads.
     */
    public static synchronized void logEvent(Context ctx, String event, Bundle params, boolean trackRetention) {
        if (ctx != null) {
            if (analyticsState == -1) {
                analyticsState = AdConfig2.getConfigInt(ctx, null, StringDecoder.decode("", ""), 1);
            }
            if (analyticsState == 1) {
                try {
                    Bundle bundle = new Bundle();
                    if (params != null) {
                        // Values of any other type, such as nested bundles, arrays or null, are
                        // dropped.
                        for (String str : params.keySet()) {
                            Object obj = params.get(str);
                            if (obj instanceof String) {
                                String value = (String) obj;
                                bundle.putString(truncateName(str), value == null ? null : value.substring(0, Math.min(100, value.length())));
                            } else if (obj instanceof Integer) {
                                bundle.putInt(truncateName(str), ((Integer) obj).intValue());
                            } else if (obj instanceof Long) {
                                bundle.putLong(truncateName(str), ((Long) obj).longValue());
                            } else if (obj instanceof Float) {
                                bundle.putFloat(truncateName(str), ((Float) obj).floatValue());
                            } else if (obj instanceof Double) {
                                bundle.putDouble(truncateName(str), ((Double) obj).doubleValue());
                            } else if (obj instanceof Boolean) {
                                bundle.putBoolean(truncateName(str), ((Boolean) obj).booleanValue());
                            }
                        }
                    }
                    // Exceptions from this call or from retention tracking are caught and printed,
                    // never passed to the caller.
                    FirebaseAnalytics.getInstance(ctx).b(bundle, truncateName(event));
                    // 600000 ms is ten minutes; the timestamp is set only when trackRetention
                    // returns true, so an unsuccessful attempt is tried again on the next call.
                    if (trackRetention && (InstallTracker.cachedTimestamp == -1 || System.currentTimeMillis() - InstallTracker.cachedTimestamp >= 600000) && InstallTracker.trackRetention(ctx, StringDecoder.decode("", ""))) {
                        InstallTracker.cachedTimestamp = System.currentTimeMillis();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    public static String truncateName(String name) {
        if (name == null) {
            return null;
        }
        return name.substring(0, Math.min(40, name.length()));
    }

    public static byte[] concatBytes(byte[]... arrays) throws GeneralSecurityException {
        int length = 0;
        for (byte[] bArr : arrays) {
            // Checks before adding, so the total never wraps past Integer.MAX_VALUE; e.g. lengths
            // Integer.MAX_VALUE - 1 and 2 throw.
            if (length > Integer.MAX_VALUE - bArr.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            length += bArr.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] bArr2 : arrays) {
            System.arraycopy(bArr2, 0, result, offset, bArr2.length);
            offset += bArr2.length;
        }
        return result;
    }
}
