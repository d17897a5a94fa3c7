/*
 * Caches a media loader and a renderer. Each is built by its supplier the first time its getter
 * reads the lazy and is shared after that. The getters cast the stored object, so every caller
 * receives the same Renderer or MediaLoader instance.
 */
package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaLoader;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.Renderer;

import data.MediaLoaderFactory;

import dispatch.ObjectSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class RenderServices {

    @NotNull
    public static final Lazy lazyMediaLoader$delegate = LazyKt.lazy(new MediaLoaderFactory(2));

    @NotNull
    public static final Lazy lazyRenderer$delegate = LazyKt.lazy(new ObjectSupplier(2));

    @NotNull
    public static final Renderer getRenderer() {
        return (Renderer) lazyRenderer$delegate.getValue();
    }

    @NotNull
    public static final MediaLoader getMediaLoader() {
        return (MediaLoader) lazyMediaLoader$delegate.getValue();
    }
}
