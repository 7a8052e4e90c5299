/*
 * A table layer with geometry, bounds, spatial reference and renderer. It narrows the shape field
 * types from GeometryLayer to LayerField and adds length and area fields.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.List;

public interface MapLayer<T extends ServiceType> extends TableLayer<T>, GeometryLayer {
	boolean isDynamicLayer();
	EnvelopeSyn getBounds();
	SpatialReferences getSpatialReference();
	LayerRenderer<T> getRenderer();
	
	@Override
	LayerField<T> getShapeField();
	
	@Override
	@Deprecated
	List<? extends LayerField<T>> getShapeDerivedFields();
	
	LayerField<T> getLengthField();
	LayerField<T> getAreaField();
}
