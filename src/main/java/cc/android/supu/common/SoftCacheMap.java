/*
 * LinkedHashMap with a fixed size cap whose values are SoftReferences, so a kept entry can still
 * lose its bitmap to the garbage collector.
 */
package cc.android.supu.common;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

/**
 * BitmapCache的软引用二级缓存，超过容量时丢弃最久未用的项
 */
class SoftCacheMap extends LinkedHashMap<String, SoftReference<Bitmap>> {

    private final int capacity;

    /**
     * With accessOrder true, eviction drops the least recently used entry; with false, it drops
     * the oldest inserted one.
     */
    SoftCacheMap(int capacity, float loadFactor, boolean accessOrder) {
        super(capacity, loadFactor, accessOrder);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Entry<String, SoftReference<Bitmap>> eldest) {
        // put calls this after each insert. With capacity 2, a third put makes size 3, so the
        // eldest entry is removed and the size returns to 2.
        return size() > capacity;
    }
}
