/*
 * Describes an axis-aware query target, exposing the data field that holds its shape and the
 * PointCollFactory it reports as its geometry type.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.core.data.DataField;
import com.tormerel.functions.map.model.PointCollFactory;
import com.tormerel.functions.impl.querying.QueryTarget;

public interface FeatureLayerInfo extends IAxisAware, QueryTarget {

    DataField getShapeField();

    PointCollFactory getGeometryType();

}
