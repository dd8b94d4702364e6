package com.ly.abplib.parser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded cache that drops the least recently used entries first (the API of Android's
 * LruCache, in plain Java so the ad-block engine does not need the framework). Null keys or
 * values are not stored.
 */
public class LruCache<K, V> {
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>(16, 0.75f, true);
    private final int maxSize;
    private int size;

    public LruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    public final synchronized V get(K key) {
        return key == null ? null : map.get(key);
    }

    public final synchronized V put(K key, V value) {
        if (key == null || value == null) {
            return null;
        }
        size += sizeOf(key, value);
        V previous = map.put(key, value);
        if (previous != null) {
            size -= sizeOf(key, previous);
        }
        trimToSize(maxSize);
        return previous;
    }

    public final synchronized V remove(K key) {
        V previous = key == null ? null : map.remove(key);
        if (previous != null) {
            size -= sizeOf(key, previous);
        }
        return previous;
    }

    private void trimToSize(int max) {
        while (size > max && !map.isEmpty()) {
            Map.Entry<K, V> eldest = map.entrySet().iterator().next();
            map.remove(eldest.getKey());
            size -= sizeOf(eldest.getKey(), eldest.getValue());
        }
    }

    /** Size of one entry in the units of maxSize; 1 by default. */
    protected int sizeOf(K key, V value) {
        return 1;
    }

    public final synchronized void evictAll() {
        map.clear();
        size = 0;
    }

    public final synchronized int size() {
        return size;
    }

    public final int maxSize() {
        return maxSize;
    }
}
