/*
 * Configures Glide once at startup. It logs the device's memory state, sets cross-fade as the
 * default transition for bitmaps and drawables, and gives fixed sizes to the memory cache, disk
 * cache and bitmap pool. It also skips the memory cache by default when the system reported low
 * memory at that moment.
 */
package com.brivolia.support.common.glide;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public final class GlidePerformanceModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Returns false so that Glide does not also scan the manifest for modules, leaving this
        // annotated module to configure it.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        Log.d("当前GlideModule", GlidePerformanceModule.class.toString());
        final Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // If the service is missing, memoryInfo keeps its default fields, so lowMemory is false
        // and the memory cache is not skipped.
        if (systemService != null && systemService instanceof ActivityManager) {
            final ActivityManager activityManager = (ActivityManager) systemService;
            activityManager.getMemoryInfo(memoryInfo);
            // Shifting by 20 turns bytes into MiB; for example, 1073741824 >> 20 is 1024.
            LogUtils.d("系统剩余内存=>" + (memoryInfo.availMem >> 20) + "m\n" +
                    "系统是否处于低内存运行=>" + memoryInfo.lowMemory + "\n" +
                    "当系统剩余内存低于" + (memoryInfo.threshold >> 20) + "m 时就看成低内存运行");

        }
        builder.setDefaultTransitionOptions(Bitmap.class,
                BitmapTransitionOptions.withCrossFade());
        builder.setDefaultTransitionOptions(Drawable.class,
                DrawableTransitionOptions.withCrossFade());
        new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(2)
                .build();

        // 设置内存缓存
        builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024));
        // 设置磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));

        // The pool is 30 * 1024 * 1024 = 31457280 bytes, alongside the 20 MiB memory cache and 100
        // MiB disk cache set above.
        final LruBitmapPool lruBitmapPool = new LruBitmapPool(30 * 1024 * 1024);
        builder.setBitmapPool(lruBitmapPool);

        // 设置默认的请求选项
        final RequestOptions defaultRequestOptions = new RequestOptions()
                .skipMemoryCache(memoryInfo.lowMemory); // 当处于低内存状态下跳过内存缓存


        // lowMemory is read only once, here, so the skip setting does not follow later changes in
        // memory.
        builder.setDefaultRequestOptions(defaultRequestOptions);
    }
}
