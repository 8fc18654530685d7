package com.lee.module_base.api.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A keyed in-memory cache of at most maxSize entries, kept in the order they were first put; when
 * full, the oldest entry is dropped. Thread-safe.
 */
public class IMCache<K, V> {

    private final LinkedHashMap<K, V> map;

    public IMCache(final int maxSize) {
        map = new LinkedHashMap<K, V>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized void remove(K key) {
        map.remove(key);
    }

    public synchronized void clear() {
        map.clear();
    }

    /**
     * A snapshot of the values, oldest first; later changes to the cache do not show in it.
     */
    public synchronized List<V> toList() {
        return new ArrayList<>(map.values());
    }
}
