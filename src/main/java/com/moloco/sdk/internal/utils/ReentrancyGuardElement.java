/*
 * Coroutine context element that marks a context as being inside a guarded block. Its key is the
 * ReentrancyGuardKey, so looking up that key on a context holding this element returns the
 * element. fold, get, minusKey and plus follow the standard single-element rules: get returns this
 * only for a matching key, and minusKey removes the element for that key.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReentrancyGuardElement implements CoroutineContext.Element {

    @NotNull
    public final ReentrancyGuardKey key;

    public ReentrancyGuardElement(@NotNull ReentrancyGuardKey key) {
        this.key = key;
    }

    @Override
    public final <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    @Nullable
    public final <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override
    @NotNull
    public final CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    @NotNull
    public final CoroutineContext plus(@NotNull CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }
}
