/*
 * Wraps a map from maptips to cursors that may be absent entirely. The shared EMPTY instance has
 * no map, so every read method checks isEmpty first and answers null, false or 0. Instances from
 * of or empty hold a real map and can take merges.
 */
package com.tormerel.functions.impl.maptipmodel;

import com.tormerel.core.data.cursor.Cursor;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class EntryMap {
    /**
     * Its map stays null, so it serves only as a read-only empty result; merging into it needs an
     * argument without entries.
     */
    public static final EntryMap EMPTY = new EntryMap();
    private Map<Maptip, Cursor> entries;

    private EntryMap() {
    }

    public static EntryMap of(Maptip key, Cursor v) {
        EntryMap emap = new EntryMap();
        emap.entries = new HashMap<>();
        emap.entries.put(key, v);
        return emap;
    }

    /**
     * Uses a LinkedHashMap, so entries merged in later keep their insertion order, while of uses a
     * plain HashMap.
     */
    public static EntryMap empty() {
        EntryMap emap = new EntryMap();
        emap.entries = new LinkedHashMap<>();
        return emap;
    }

    /**
     * Copies the argument's entries in, and the argument's cursor replaces any existing one for
     * the same maptip; an argument with a null or empty map changes nothing.
     */
    public void merge(EntryMap r) {
        if (!MapUtils.isEmpty(r.entries)) {
            entries.putAll(r.entries);
        }
    }

    public Cursor get(Maptip maptip) {
        if (isEmpty()) return null;
        return entries.get(maptip);
    }

    public boolean containsKey(Maptip maptip) {
        if (isEmpty()) return false;
        return entries.containsKey(maptip);
    }

    public int size() {
        if (isEmpty()) return 0;
        return entries.size();
    }

    public boolean isEmpty() {
        return MapUtils.isEmpty(entries);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

}
