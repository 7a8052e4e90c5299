/*
 * Layer information that also reports whether the layer is expanded.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.functions.geoserver.entity.ServiceType;

public interface ExpandableLayer<T extends ServiceType> extends LayerInfo<T> {
	boolean isExpanded();
}
