/*
 * Keeps bitmaps in an access-ordered map and tracks their total byte size, evicting from the least
 * recently used end whenever a put pushes the total past maxSize. Removal, eviction and clear all
 * keep the same size count, and each evicted entry goes to every listener in one static list
 * shared by all instances. Listeners are called outside both locks, so a listener may call back
 * into the cache.
 */
package com.syvizo.clean.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The image loader's memory cache: least recently used entries are evicted once the bitmaps pass
 * the size limit, and every registered listener is told which entry was evicted.
 */
public class LruMemoryCache implements MemoryCache {

    /**
     * Told of each entry the cache evicts to stay within its size.
     */
    public interface RecycleListener {
        void onTrimToSize(String key, Bitmap bitmap);
    }

    /**
     * Static, so a listener registered once hears evictions from every cache instance; it is
     * guarded by its own monitor, not by any cache's.
     */
    private static final List<RecycleListener> listeners = new ArrayList<RecycleListener>();

    /**
     * The true flag orders entries by access, so get moves an entry to the end and the iterator's
     * first entry is the least recently used; since get changes the order, it also needs the lock.
     */
    private final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<String, Bitmap>(0, 0.75f, true);
    private final int maxSize;
    /**
     * Sum of sizeOf over the bitmaps in the map, in bytes.
     */
    private int size;

    public LruMemoryCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public static void registerRecycleListener(RecycleListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void unregisterRecycleListener(RecycleListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public boolean put(String key, Bitmap value) {
        synchronized (this) {
            // Replacing a key adds the new size and subtracts the old one, so size stays the sum
            // of what the map holds.
            size += sizeOf(value);
            Bitmap previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf(previous);
            }
        }
        // Called after the lock is released, because trimming takes it again for each eviction.
        // With maxSize 100000 and two 40000-byte bitmaps held, a third makes 120000, and one
        // eviction brings the total to 80000.
        trimToSize(maxSize);
        return true;
    }

    @Override
    public synchronized Bitmap get(String key) {
        return map.get(key);
    }

    @Override
    public synchronized Bitmap remove(String key) {
        Bitmap previous = map.remove(key);
        if (previous != null) {
            size -= sizeOf(previous);
        }
        return previous;
    }

    @Override
    public synchronized Collection<String> keys() {
        return new HashSet<String>(map.keySet());
    }

    @Override
    public void clear() {
        // A limit of -1 is below any size, so the loop evicts every entry, and each listener hears
        // of each one.
        trimToSize(-1);
    }

    private void trimToSize(int limit) {
        while (true) {
            Map.Entry<String, Bitmap> eldest;
            synchronized (this) {
                Iterator<Map.Entry<String, Bitmap>> it = map.entrySet().iterator();
                if (size <= limit || !it.hasNext()) {
                    break;
                }
                eldest = it.next();
                it.remove();
                size -= sizeOf(eldest.getValue());
            }
            // A copy made under the list's lock, so listeners may register or unregister during
            // the callbacks.
            RecycleListener[] targets;
            synchronized (listeners) {
                targets = listeners.toArray(new RecycleListener[listeners.size()]);
            }
            for (RecycleListener l : targets) {
                l.onTrimToSize(eldest.getKey(), eldest.getValue());
            }
        }
    }

    private static int sizeOf(Bitmap value) {
        // Bytes of pixel data: a 100x100 ARGB_8888 bitmap has 400 row bytes, giving 40000.
        return value.getRowBytes() * value.getHeight();
    }
}
