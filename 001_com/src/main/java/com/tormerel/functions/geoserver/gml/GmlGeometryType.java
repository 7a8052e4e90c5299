/*
 * Maps GML schema types to the GmlGeometryParser routine that reads them. fromXsdType picks the
 * first constant, in declaration order, whose type the schema element is assignable to, and for
 * the one constant with a second name it also requires substitutability. parseXml then reads the
 * lat-long flag from the element's user data and dispatches by constant.
 */
package com.tormerel.functions.geoserver.gml;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.util.xml.KnownNamespace;
import com.tormerel.core.util.xml.SchemaElement;
import com.tormerel.core.util.xml.XmlConvertible;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public enum GmlGeometryType implements XmlConvertible {

  GML_POINT("PointPropertyType", null),
  GML_MULTICURVE("MultiCurvePropertyType", null),
  GML_MULTISURFACE("MultiSurfacePropertyType", null),
  GML_MULTIPOLYGON("MultiPolygonPropertyType", null),
  GML_FEATURE("FeaturePropertyType", null),
  GML_LOCATION("LocationPropertyType", null),
  GML_LINE("LineStringType", null),
  GML_POLYGON("PolygonType", null),
  GML_COMPOSITESURFACE("CompositeSurfaceType", null),
  GML_ORIENTABLESURFACE("OrientableSurfaceType", null),
  GML_SURFACE("SurfaceType", null),
  GML_RING("RingType", null),
  GML_LINEARRING("LinearRingType", null),
  GML_BOUND("BoundingShapeType", null),
  GML_GEOMETRY("GeometryPropertyType", null),
  /**
   * The only constant with a second name: a match also needs substitutability for _Geometry, so
   * being assignable to AbstractGeometryType alone is not enough.
   */
  GML_ANYGEOMETRY("AbstractGeometryType", "_Geometry");

  //region Members und Konstanten
  public static final String UDATA_KEY_ISLATLONG = "syn_isLatLong_context";
  /**
   * Both names are QNames in the GML namespace; altTypeName stays null when no second name is
   * given.
   */
  private final QName typeName;
  private final QName altTypeName;
  //endregion

  //region Constructor und Initialisierung
  GmlGeometryType(String pTypeName, String pAltTypeName) {
    typeName = toQName(pTypeName);
    altTypeName = toQName(pAltTypeName);
  }
  //endregion

  //region Getter / Setter Methods
  public static GmlGeometryType fromXsdType(SchemaElement pElement) {
    // Declaration order settles overlaps, because the first match wins; null means that no
    // constant matched.
    for (GmlGeometryType type : values()) {
      if (type.matchesXsdType(pElement)) {
        return type;
      }
    }
    return null;
  }
  //endregion

  //region Standard-Methoden überschreiben (z.B. toString, clone)
  private static QName toQName(String pLocalPart) {
    return pLocalPart == null ? null : new QName(KnownNamespace.GML.getUri(), pLocalPart);
  }

  private boolean matchesXsdType(SchemaElement pElement) {
    // Assignability is always required; the second name only narrows the match further.
    boolean lTypeNameMatch = pElement.isAssignableTo(typeName);
    if (altTypeName != null) {
      if (lTypeNameMatch && pElement.isSubstitutableFor(altTypeName)) {
        return true;
      }
    } else {
      if (lTypeNameMatch) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Object parseXml(Node node, ISpatialReference datum) {
    Element lElement = (Element) node;

    // axis order flag attached to the element as user data
    boolean lIsQlikLatLong = Boolean.TRUE.equals(lElement.getUserData(UDATA_KEY_ISLATLONG));

    // The flag is true only for the user data value Boolean.TRUE, so missing data keeps x-first
    // order. Constants without a case here, such as GML_FEATURE or GML_RING, reach the
    // AssertionError below.
    switch (this) {
      case GML_POINT:
      case GML_LOCATION:
        return GmlGeometryParser.parsePoint(lElement, datum, lIsQlikLatLong);
      case GML_GEOMETRY:
        return GmlGeometryParser.parseGeometry(lElement, datum, lIsQlikLatLong);
      case GML_POLYGON:
        return GmlGeometryParser.parsePolygon(lElement, datum, lIsQlikLatLong);
      case GML_BOUND:
        return GmlGeometryParser.parseEnvelope(lElement, datum, lIsQlikLatLong);
      case GML_MULTIPOLYGON:
        return GmlGeometryParser.parseMultiPolygon(lElement, datum, lIsQlikLatLong);
      case GML_MULTICURVE:
        return GmlGeometryParser.parseMultiCurve(lElement, datum, lIsQlikLatLong);
      case GML_MULTISURFACE:
        return GmlGeometryParser.parseMultiSurface(lElement, datum, lIsQlikLatLong);
    }
    throw new AssertionError("GML Type");
  }
  //endregion
}
