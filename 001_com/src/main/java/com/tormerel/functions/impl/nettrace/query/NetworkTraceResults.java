package com.tormerel.functions.impl.nettrace.query;

import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.impl.nettrace.features.LayerFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Results of a performed trace.
 *
 */
public class NetworkTraceResults implements Iterable<LayerFeature> {

    /**
     * Keeps insertion order and allows duplicates, for example the same feature found under two
     * layers.
     */
    private final List<LayerFeature> entries;

    public NetworkTraceResults() {
        entries = new ArrayList<LayerFeature>();
    }

    /**
     * Adds a feature by layer ID and feature ID identifier to the loaded
     * {@link #entries} list.
     *
     * @param layerId      a layer ID
     * @param featureId    a feature ID
     */
    public void add(LayerId layerId, NumericIdentifier featureId) {
        entries.add(new LayerFeature(layerId, featureId));
    }

    @Override
    public String toString() {
        ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        // Only the size is printed, so logging a large trace stays short.
        result.append("netTraceResults (size)", entries.size());

        return result.toString();
    }


    /**
     * @see List#size()
     * @return size of the inner list {@link #entries}
     */
    public int size() {
        return entries.size();
    }

    /**
     * @see List#isEmpty()
     * @return true if the inner list {@link #entries} is empty, false otherwise
     */
    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @Override
    public Iterator<LayerFeature> iterator() {
        // The iterator is over the live list, so calling remove() changes the results.
        return entries.iterator();
    }
}
