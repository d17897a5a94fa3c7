/*
 * Returns the current process name, with each colon replaced by an underscore. On API 28 and above
 * it asks Application.getProcessName first. If that gives nothing, it calls
 * android.app.ActivityThread.currentProcessName through reflection. Every lookup failure is
 * swallowed, so the result can be null.
 */
package app.log.upload;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class ProcessNameUtil {
    public static String processName;

    public static String getProcessName() {
        String str;
        // The cache is used only when it is non-empty; a null or empty name makes every call
        // repeat the lookups.
        if (!TextUtils.isEmpty(processName)) {
            str = processName;
        } else {
            String str2 = null;
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    str = Application.getProcessName();
                } catch (Throwable unused) {
                    str = null;
                }
            } else {
                str = null;
            }
            // The result is cached before it is checked, so a failed API lookup briefly leaves
            // null here until the reflection result replaces it.
            processName = str;
            if (!TextUtils.isEmpty(str)) {
                str = processName;
            } else {
                try {
                    Class<?> cls = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
                    Method declaredMethod = cls.getDeclaredMethod("currentProcessName", new Class[0]);
                    declaredMethod.setAccessible(true);
                    Object invoke = declaredMethod.invoke(null, new Object[0]);
                    if (invoke instanceof String) {
                        str2 = (String) invoke;
                    }
                } catch (Throwable unused2) {
                }
                // The field can be left null, and then the next call tries both lookups again.
                processName = str2;
                if (!TextUtils.isEmpty(str2)) {
                    str = processName;
                } else {
                    str = processName;
                }
            }
        }
        // Only the returned string is rewritten; the cached field keeps its colons. For example,
        // "app:remote" is returned as "app_remote".
        return (TextUtils.isEmpty(str) || !str.contains(":")) ? str : str.replace(":", "_");
    }
}
