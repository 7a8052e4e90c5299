/*
 * Converts a stored geometry description, projects it into the spatial reference of the owning
 * spatial source, and assigns it to a feature, feature buffer or text element. Callers set the
 * geometry, and optionally a map wrapper, before calling applyGeometry, which reads both.
 */
package com.tormerel.e.table;

import com.esri.arcgis.carto.IElement;
import com.esri.arcgis.carto.ITextElement;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureBuffer;
import com.esri.arcgis.geometry.IGeometry3;
import com.esri.arcgis.geometry.ISpatialReference;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.esri.convert.Converters;
import com.tormerel.esri.convert.FlagUtil;
import com.tormerel.handler.ISoeContext;
import com.tormerel.layer.MapWrapper;
import com.tormerel.log.ELogCode;

import java.io.IOException;

/**
 * Generic class that attaches geometry to a row (feature, feature buffer or element).
 */
public abstract class GeometryApplier extends AbstractRowSync implements RowBuilder {
    private MapWrapper projection;
    private Type_Geometry geometry;

    GeometryApplier(SpatialFeatureSource clazz) {
        super(clazz);
    }

    /**
     * Set the Geometry
     */
    public final void setGeometry2(Type_Geometry geometry) {
        this.geometry = geometry;
    }

    /**
	 * Set the projection
	 */
	public final void setProjection(final MapWrapper projection) {
		this.projection = projection;
	}

	/**
	 * Copy the geometry to the target
	 * May have to project the geometry
	 */
	public final void applyGeometry(final ISoeContext context, final Object target) {		
		try {
		// Without a geometry the target is left untouched, so a row can still be built without a
		// shape.
		if (geometry == null) { return; }
		final IGeometry3 geom = Converters.toGeometry(geometry, context, FlagUtil.GEOMETRY_FLAG);
		final ISpatialReference layerSref = ((SpatialFeatureSource) getClassSync()).getSpatialReference3();
		final ISpatialReference shapeSref = geom.getSpatialReference();

		// With a map wrapper, projection happens only when the factory codes differ (for example a
		// shape in 4326 and a layer in 3857), using a transformation from the layer index when one
		// is found. Without a map wrapper, the geometry is always projected to the layer's
		// reference.
		if (projection != null) {
			if (shapeSref.getFactoryCode() != layerSref.getFactoryCode()) {
				// different coordinate systems so need a transformation
				final GeoTransformRef ref = projection.getLayerIndex().findTransformation(shapeSref, layerSref, context);
				if (ref != null) {
					geom.projectEx(layerSref, ref.getIndex(), ref.getTransformation(), false, -1, -1);
				} else {
					geom.project(layerSref);
				}
			}
		} else {
			geom.project(layerSref);
		}

		// IFeature is tested before IFeatureBuffer. Any other target type raises ERROR_GEOMETRY,
		// which is not an IOException, so it passes through the catch below.
		if (target instanceof IFeature) {
			((IFeature) target).setShapeByRef(geom);
		} else if (target instanceof IFeatureBuffer) {
			((IFeatureBuffer) target).setShapeByRef(geom);
		} else if (target instanceof ITextElement) {
			((IElement) target).setGeometry(geom);
		} else {
			throw context.getUncheckedException(null, ELogCode.ERROR_GEOMETRY, "cannot apply geometry on unsupported type (%s)", target.getClass().toString());
		}		
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_WORKSPACE, "failed to apply geometry");
		}
	}
}
