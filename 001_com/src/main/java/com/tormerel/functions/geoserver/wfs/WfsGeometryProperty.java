/*
 * Describes a geometry-valued WFS property whose GML geometry type is derived from its schema
 * element and whose coordinate axis order is fixed at construction. parseXml hands that order to
 * the GML parser through DOM user data before delegating to the geometry type, and
 * getCoordRefSystem reports the same order as YX or XY.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.core.util.xml.SchemaElement;
import com.tormerel.core.util.xml.XmlConvertible;
import com.tormerel.functions.geoserver.gml.GmlGeometryType;
import com.tormerel.functions.geoserver.ows.BooleanCapability;

import org.w3c.dom.Node;

public class WfsGeometryProperty extends WfsProperty
{
	private final GmlGeometryType geometryType;
	private final Boolean latLonOrder;

	WfsGeometryProperty(SchemaElement xmlProperty, BooleanCapability latLonFeature, ECoordRefSystem wfsCoordRef)
	{
		super(xmlProperty);

		geometryType=GmlGeometryType.fromXsdType(xmlProperty);

		// An explicit capability decides the order; without one the order follows the service's
		// coordinate system and is true only for YX.
		if (latLonFeature==null)
		{
			latLonOrder= wfsCoordRef == ECoordRefSystem.YX;
		}
		else
		{
			latLonOrder= latLonFeature.isLatLonOrder();
		}
	}

	@Override
	public boolean isGeometry()
	{
		return true;
	}

	protected GmlGeometryType getGeometryType()
	{
		return geometryType;
	}

	@Override
	public Object parseXml(Node rootElement, ISpatialReference spatialRef)
	{
		if (latLonOrder!=null)
		{
			// pass the axis order on to the GML geometry parser
			rootElement.setUserData("syn_isLatLong_context", latLonOrder, null);
		}

		return geometryType.parseXml(rootElement, spatialRef);
	}

	/**
	 * Returns the reference system of the coordinates in the geometry property.
	 *
	 */
	public ECoordRefSystem getCoordRefSystem()
	{
		// Only a TRUE order yields YX; both false and null give XY.
		return latLonOrder==Boolean.TRUE ? ECoordRefSystem.YX : ECoordRefSystem.XY;
	}

	@Override
	protected XmlConvertible getXmlType()
	{
		return getGeometryType();
	}
}
