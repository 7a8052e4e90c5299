/*
 * Spatial query carrying ExactEditFunction descriptions, created through ofSingle for one function
 * or ofList for several.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.editing.layer.templates.query.ExactEditFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * contains a list of ExactEditFunctions
 */
public class EditPointQuery extends BaseSpatialQuery<ExactEditFunction> {

    /**
     * Builds a fresh list of capacity one, so the caller never shares it and getQueryDescriptions
     * returns exactly this one element.
     */
    public static SpatialQuery<ExactEditFunction> ofSingle(final ExactEditFunction query) {
        final List<ExactEditFunction> list = new ArrayList<ExactEditFunction>(1);
        list.add(query);
        return new EditPointQuery(list);
    }

    public static SpatialQuery<ExactEditFunction> ofList(final List<ExactEditFunction> list) {
        return new EditPointQuery(list);
    }

    private EditPointQuery(final List<ExactEditFunction> list) {
        super(list);
    }
}
