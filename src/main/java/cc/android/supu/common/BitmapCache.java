/*
 * Two-level in-memory bitmap cache used as Volley's ImageCache, with a disk cache behind it.
 * Entries dropped from the size-bounded LRU, by eviction or replacement, move into a
 * soft-reference map. getBitmap checks the LRU first, then the soft map, then ImageDiskCache, and
 * a hit in a lower level is put back into the LRU. The instance and soft map are shared statics
 * created on the first getInstance call, which must come before any other use.
 */
package cc.android.supu.common;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class BitmapCache extends LruCache<String, Bitmap> implements
		ImageLoader.ImageCache {

	private final static int SOFT_CACHE_CAPACITY = 15;
	// 软缓存，当LruCache满时，将剔除的对象添加到软缓存里面，当缓存中没找到时，就到软缓存中找，属于图片缓存的第二级
	private static LinkedHashMap<String, SoftReference<Bitmap>> softCache;
	private static BitmapCache instance = null;

	/**
	 * Budget in bytes, compared against sizeOf. 10 * 1024 * 1024 = 10,485,760, which is about 262
	 * bitmaps of 40,000 bytes each. It is read only when the first instance is built.
	 */
	static int maxSize = 10 * 1024 * 1024;

	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue,
			Bitmap newValue) {
		moveEvictedToSoft(evicted, key, oldValue, newValue);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Sizes each entry in bytes rather than counting entries. A 100x100 ARGB_8888 bitmap has
		// 400 row bytes times 100 rows, which is 40,000.
		return bitmapSize(key, value);
	}

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache(maxSize);
			// The soft map is created only alongside the first instance, so moveEvictedToSoft and
			// getBitmap depend on getInstance having run.
			softCache = new SoftCacheMap(
					SOFT_CACHE_CAPACITY, 0.75f, true);
		}
		return instance;
	}

	private BitmapCache(int maxSize) {
		super(maxSize);
		init();
	}

	private void init() {
	}

	protected int bitmapSize(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * 将剔除的对象添加到软缓存里面
	 * 
	 * @param evicted
	 * @param key
	 * @param oldValue
	 * @param newValue
	 */
	protected void moveEvictedToSoft(boolean evicted, String key,
			Bitmap oldValue, Bitmap newValue) {
		// Called for both evictions and replacements of a key. The old bitmap is kept softly, so
		// the garbage collector can reclaim it under memory pressure.
		if (oldValue != null) {
			softCache.put(key, new SoftReference<Bitmap>(oldValue));
		}
	}

	@Override
	public Bitmap getBitmap(String url) {
		Bitmap bitmap = get(url);
		if (bitmap == null) {
			synchronized (softCache) {
				SoftReference<Bitmap> bitmapReference = softCache.get(url);
				if (bitmapReference != null) {
					bitmap = bitmapReference.get();
					// A live soft reference is promoted back into the LRU and dropped from the
					// soft map. A cleared reference is just removed, because it can never be
					// returned again.
					if (bitmap != null) {
						// Move element to first position, so that it is
						// removed last.
						put(url, bitmap);
						softCache.remove(url);
					} else {
						softCache.remove(url);
					}
				}
			}
		}

		if (bitmap == null) {
			// Last resort before returning null, which makes the caller fetch the image from the
			// network.
			bitmap = ImageDiskCache.getInstance().getBitmap(url);
			// 如果磁盘中读到bitmap，则重新加入缓存中
			if (bitmap != null) {
				put(url, bitmap);
			}
		}
		return bitmap;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		// A new bitmap goes to both memory and disk, so it can still be found after the memory
		// levels lose it.
		put(url, bitmap);
		ImageDiskCache.getInstance().putBitmap(bitmap, url);
	}

	public void clearSoftCache() {
		softCache.clear();
	}
}
