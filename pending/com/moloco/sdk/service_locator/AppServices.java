/*
 * Holds process-wide singletons built on demand. Each public field wraps a supplier in a Kotlin
 * lazy, which runs the supplier once on the first getValue call and then returns the same cached
 * object; initialization is synchronized by default. The getters cast that cached value to the
 * type their callers expect. createAndroidContext is the exception: it builds a new AndroidContext
 * from AndroidContextHolder.get(null) on every call.
 */
package com.moloco.sdk.service_locator;

import androidx.lifecycle.e0_2;

import com.moloco.sdk.internal.AppInfo;
import com.moloco.sdk.internal.android_context.AndroidContextHolder;
import com.moloco.sdk.internal.services.CoreService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AndroidContext;

import kotlin.Lazy;
import kotlin.LazyKt;

import layer.AndroidLayerSupplier;

import org.jetbrains.annotations.NotNull;

import app.settings.ProviderLambda;
import app.settings.SwitchSupplier;

public final class AppServices {

    @NotNull
    public static final Lazy lazyAndroidLayer$delegate = LazyKt.lazy(new AndroidLayerSupplier(3));

    @NotNull
    public static final Lazy lazyCoreService$delegate = LazyKt.lazy(new ProviderLambda(2));

    @NotNull
    public static final Lazy lazyOrtbService$delegate = LazyKt.lazy(new com.moloco.sdk.internal.ortb.OrtbServiceFactory(2));

    @NotNull
    public static final Lazy lazyAppInfo$delegate = LazyKt.lazy(new e0_2(2));

    @NotNull
    public static final Lazy lazyViewModel$delegate = LazyKt.lazy(new SwitchSupplier(3));

    @NotNull
    public static final AndroidContext createAndroidContext() {
        return new AndroidContext(AndroidContextHolder.get(null));
    }

    @NotNull
    public static final CoreService getCoreService() {
        return (CoreService) lazyAndroidLayer$delegate.getValue();
    }

    @NotNull
    public static final AppInfo getAppInfo() {
        return (AppInfo) lazyAppInfo$delegate.getValue();
    }
}
