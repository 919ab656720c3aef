/*
 * Sets the sizes of Glide's caches. Memory cache and bitmap pool are sized at twice what Glide's
 * calculator suggests, with the pool based on three screens of bitmaps. Images are cached on disk
 * in the app's picture cache directory.
 */
package com.taldatra.noise.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.talraro.normal.util.FileUtil;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setBitmapPoolScreens(3) // 位图池的大小是设备上3个屏幕可以放置的的位图容量
                .build();

        // Both sizes are in bytes. Doubled below, a 20 MB figure becomes 40 MB, and the int cast
        // drops any fraction.
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();

        // 设置图片缓存池(内存缓存)
        builder.setMemoryCache(new LruResourceCache((int) (memoryCacheSize * 2.0)));

        // 设置位图池
        builder.setBitmapPool(new LruBitmapPool((int) (bitmapPoolSize * 2.0)));

        // 设置磁盘缓存
        builder.setDiskCache(new DiskLruCacheFactory(
                FileUtil.getPicCacheDirectory(context), // 缓存目录
                1449616000 // 缓存最大值
        ));

    }

    // Disable manifest parsing.
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide ignore modules declared in the manifest, so only this
        // annotated module applies.
        return false;
    }
}
