/*
 * Spatial query over EditFormFunction descriptions; the private constructor leaves ofSingle and
 * ofList as the only ways to create one.
 */
package com.tormerel.functions.impl.querying.descriptions;

import com.tormerel.functions.impl.editing.layer.templates.query.EditFormFunction;

import java.util.ArrayList;
import java.util.List;

public class EditLineQuery extends BaseSpatialQuery<EditFormFunction> {

    public static SpatialQuery<EditFormFunction> ofSingle(final EditFormFunction query) {
        final List<EditFormFunction> list = new ArrayList<EditFormFunction>(1);
        list.add(query);
        return new EditLineQuery(list);
    }

    /**
     * Keeps the given list itself rather than a copy, so a null or empty list makes
     * getQueryDescriptions return an empty list.
     */
    public static SpatialQuery<EditFormFunction> ofList(final List<EditFormFunction> list) {
        return new EditLineQuery(list);
    }

    private EditLineQuery(final List<EditFormFunction> list) {
        super(list);
    }
}
