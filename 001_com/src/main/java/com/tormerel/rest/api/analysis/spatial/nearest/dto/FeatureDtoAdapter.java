/*
 * Converts a map-service feature, together with the data set describing its result columns, into a
 * FeatureDto by copying the identifier, a 2D point and one attribute per column.
 */
package com.tormerel.rest.api.analysis.spatial.nearest.dto;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.data.DataSet;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;

public class FeatureDtoAdapter
{
    private FeatureDtoAdapter()
    {
    }

    public static FeatureDto fromGeoserverFeature(FeatureGeometryProvider feature, DataSet dataSet)
    {
	FeatureDto dto = new FeatureDto();
	dto.setId(feature.getIdentifier());
	applyGeometry(feature, dto);
	addAttributes(feature, dataSet, dto);
	return dto;
    }

    private static void applyGeometry(FeatureGeometryProvider feature, FeatureDto dto)
    {
	// Assumes the feature geometry is a single point; any other geometry type fails here with a
	// ClassCastException.
	dto.setGeometry(toTypePoint((IPointCollSinglepoint) feature.getFeatureGeometry()));
    }

    private static void addAttributes(FeatureGeometryProvider feature, DataSet dataSet, FeatureDto dto)
    {
	// Attribute keys are column names, so two columns that share a name leave only one value in
	// the map.
	dataSet.getColumns().stream().forEach(column -> dto.addAttribute(column.getName(),
		feature.getValue(column)));
    }

    private static Type_Point toTypePoint(IPointCollSinglepoint singlePoint)
    {
	Type_Point point = new Type_Point();
	point.setX(singlePoint.getCoordinate().getX());
	point.setY(singlePoint.getCoordinate().getY());
	// Only X and Y are copied, so the point is marked as having no Z value.
	point.setHasZ(false);
	return point;
    }
}
