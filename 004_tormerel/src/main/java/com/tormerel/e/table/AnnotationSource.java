/*
 * Represents an annotation feature class as a spatial source with no delta class and no
 * credentials. It hands out annotation writers bound to itself and inserts attribute rows as one
 * immediate edit.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IFeatureClass;
import com.tormerel.edit.action.ImmediateEditExecutor;
import com.tormerel.edit.action.InsertAnnotationAction;
import com.tormerel.handler.ISoeContext;

import java.util.Collections;
import java.util.List;

/**
 * Annotation feature class that creates annotation writers and inserts rows
 */
public final class AnnotationSource extends SpatialFeatureSource {
    public AnnotationSource(final IFeatureClass feature, final ISoeContext context) {
        super(feature, null, null, context);
    }

    public final AnnotationFeatureWriter newAnnotationWriter() {
        return new AnnotationFeatureWriter(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void insertRows(final List attributes, final ISoeContext context) {
        final InsertAnnotationAction action = new InsertAnnotationAction(attributes);
        // All the attributes travel in a single InsertAnnotationAction, so the whole list goes
        // through one edit call instead of one call per row.
        applyEdit(new ImmediateEditExecutor(), Collections.singletonList(action), context);
    }
}
