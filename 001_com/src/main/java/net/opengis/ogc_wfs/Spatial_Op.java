package net.opengis.ogc_wfs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import net.opengis.gml.LineStringType;
import net.opengis.gml.PointType;
import net.opengis.gml.PolygonType;

/**
 * A spatial test of the named geometry property against one GML geometry. Only one of point,
 * line string and polygon is meant to be set; the unset ones are left out of the output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spatial_op", propOrder = { "propertyName", "point", "lineString", "polygon" })
@XmlSeeAlso({ Bbox_Op.class, Intersects_Op.class, Contains_Op.class, Equals_Op.class })
public class Spatial_Op extends Generic_Op {

	// propOrder fixes the output order: PropertyName first, then whichever geometry is set.
	// Nothing here stops more than one geometry being set, and each non-null one is written.
	@XmlElement(name = "PropertyName", required = true)
	protected PropertyNameType propertyName;

	// The geometries are in the GML namespace, while PropertyName stays in the package's OGC
	// namespace.
	@XmlElement(name = "Point", namespace = "http://www.opengis.net/gml")
	protected PointType point;

	@XmlElement(name = "LineString", namespace = "http://www.opengis.net/gml")
	protected LineStringType lineString;

	@XmlElement(name = "Polygon", namespace = "http://www.opengis.net/gml")
	protected PolygonType polygon;

	public PropertyNameType getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(PropertyNameType value) {
		this.propertyName = value;
	}

	public PointType getPoint() {
		return point;
	}

	public void setPoint(PointType value) {
		this.point = value;
	}

	public LineStringType getLineString() {
		return lineString;
	}

	public void setLineString(LineStringType value) {
		this.lineString = value;
	}

	public PolygonType getPolygon() {
		return polygon;
	}

	public void setPolygon(PolygonType value) {
		this.polygon = value;
	}

}
