/*
 * Immutable pair of available and total byte counts with value equality; the constructor stores
 * both values as given, without range checks.
 */
package com.moloco.sdk.internal.utils;

import text.ToStringHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StorageInfo {
    public final long availableBytes;
    public final long totalBytes;

    public StorageInfo(long availableBytes, long totalBytes) {
        this.availableBytes = availableBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageInfo)) {
            return false;
        }
        StorageInfo storageInfo = (StorageInfo) obj;
        if (this.availableBytes != storageInfo.availableBytes) {
            return false;
        }
        return this.totalBytes == storageInfo.totalBytes;
    }

    @Override
    public final int hashCode() {
        // Example: with availableBytes 2 and totalBytes 5, each long hash equals its value, giving
        // 2 * 31 + 5 = 67.
        return Long.hashCode(this.totalBytes) + (Long.hashCode(this.availableBytes) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("StorageInfo(availableBytes=");
        builder.append(this.availableBytes);
        builder.append(", totalBytes=");
        // For that example the builder so far reads "StorageInfo(availableBytes=2, totalBytes=";
        // ToStringHelper.finish receives the total and the closing parenthesis.
        return ToStringHelper.finish(builder, this.totalBytes, ')');
    }
}
