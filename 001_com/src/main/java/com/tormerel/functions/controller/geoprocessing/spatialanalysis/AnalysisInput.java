/*
 * Describes one selectable analysis input as a key, a display label and the dependent choices it
 * enables. The static factories build it either from a REST field's name and alias or from one
 * name used as both key and label. Instances are immutable because the constructor copies the
 * filter list into an unmodifiable list.
 */
package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.functions.geoserver.agsrest.AbstractRestField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AnalysisInput {

    private final String key;
    private final String displayName;
    private final List<Choice> filters;

    private AnalysisInput(final String key, final String displayName, final List<Choice> filters) {
        this.key = key;
        this.displayName = displayName;
        // Because of this copy, later changes to the caller's list do not reach this object. A
        // null list throws here, since the ArrayList copy constructor rejects null.
        this.filters = Collections.unmodifiableList(new ArrayList<>(filters));
    }

    public static AnalysisInput fromLayer(final AbstractRestField layer) {
        return new AnalysisInput(layer.getName(), layer.getAlias(), Collections.emptyList());
    }

    public static AnalysisInput fromLayer(final AbstractRestField layer, final List<Choice> filters) {
        return new AnalysisInput(layer.getName(), layer.getAlias(), filters);
    }

    /**
     * For example, fromName("Buffer") yields key "Buffer" and display name "Buffer", with no
     * filters.
     */
    public static AnalysisInput fromName(final String name) {
        return new AnalysisInput(name, name, Collections.emptyList());
    }

    public static AnalysisInput fromName(final String name, final List<Choice> filters) {
        return new AnalysisInput(name, name, filters);
    }

    public String getKey() {
        return key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<Choice> getFilters() {
        return filters;
    }

}
