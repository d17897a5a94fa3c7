/*
 * Lazily supplies a value chosen by kind. Kind 0 forwards to Fj.g on the target. Any other kind
 * reads the builder's context and returns the shared DiskCache in DiskCacheHolder.cache, building
 * it on the first call in a subdirectory of the app cache directory.
 */
package app.dispatch3;

import android.content.Context;
import android.graphics.Bitmap;

import com.inmobi.media.Fj;

import disk.cache.DiskCache;
import disk.cache.DiskCacheSpec;

import files.FileUtils;

import functions.Supplier;

import imageloader.ImageLoaderSpec;
import imageloader.util.DiskCacheHolder;
import imageloader.util.ImageUtils;

import java.io.File;

import paths.AiChatViewModel;

public final class BitmapCacheProvider implements Supplier {

    /**
     * Only 0 picks the Fj branch; every other value takes the disk-cache branch.
     */
    public final int kind;
    public final Object target;

    public BitmapCacheProvider(Object target, int symbol) {
        this.kind = symbol;
        this.target = target;
    }


@Override
public final Object invoke() {
    
    switch (this.kind) {
        case 0: return Fj.g((Fj) this.target);
        default:

            ImageLoaderSpec.Builder appContext = (ImageLoaderSpec.Builder) this.target;
            DiskCacheHolder cacheProvider = DiskCacheHolder.INSTANCE;
            Context context = appContext.context;
            // Holding the holder's lock across both the null check and the creation means
            // concurrent callers end up sharing one cache.
            synchronized (cacheProvider) {
                DiskCache cache = DiskCacheHolder.cache;
                if (cache == null) {
                    DiskCacheSpec.Builder builder = new DiskCacheSpec.Builder();
                    Bitmap.Config config = ImageUtils.defaultBitmapConfig;
                    File externalCacheDir = context.getCacheDir();
                    if (externalCacheDir != null) {
                        // Makes sure the cache directory exists before the subdirectory is derived
                        // from it.
                        externalCacheDir.mkdirs();
                            File directoryFile = FileUtils.cacheSubdirectory(externalCacheDir);

                        String md5Type = AiChatViewModel.separator;
                        builder.directory = AiChatViewModel.Factory.fromFile(directoryFile);
                        DiskCache cacheToSave = builder.build();
                        DiskCacheHolder.cache = cacheToSave;
                        return cacheToSave;
                    }
                    // Throws and leaves the holder null, so a later call tries again.
                    throw new IllegalStateException("cacheDir == null");
                }
                return cache;
            }
    }
}
}
