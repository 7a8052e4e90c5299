/*
 * Describes a named, positioned element whose caption and value come from an output job, with one
 * value variant that also takes a polygon for context.
 */
package com.tormerel.functions.geoserver.tasks;

import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.impl.output.OutputJob;

public interface ElementSpec<D extends OutputJob<?, ?, ?, ?, ?>> {

    String getName();
    String getCaption(D data);
    String getValue(D data);
    String getValueWithContext(D data, PolygonFeature polygon);
    ElementTypeMapping getElementType();
    int getPosition();

}
