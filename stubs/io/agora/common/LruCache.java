// Stand-in for the common module's LRU cache: hands the work to android.util.LruCache.
package io.agora.common;

public class LruCache<K, V> {
    private final android.util.LruCache<K, V> mCache;

    public LruCache(int maxSize) {
        mCache = new android.util.LruCache<>(maxSize);
    }

    public V put(K key, V value) {
        return mCache.put(key, value);
    }

    public V get(K key) {
        return mCache.get(key);
    }

    public V remove(K key) {
        return mCache.remove(key);
    }
}
