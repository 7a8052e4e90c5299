/*
 * Dispatches geometry conversion by concrete type between Type_Geometry beans and ArcObjects
 * IGeometry3. Points, multipoints, polylines and polygons go to the matching Converters methods.
 * Any other type raises a conversion error from the context inside the try, and exceptions caught
 * there are passed to forwardError or reverseError. toPointCollType maps a numeric geometry code
 * onto EPointCollType.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.geometry.IGeometry3;
import com.esri.arcgis.geometry.IMultipoint;
import com.esri.arcgis.geometry.IPoint;
import com.esri.arcgis.geometry.IPolygon;
import com.esri.arcgis.geometry.IPolyline;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Multipoint;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.geometry.EPointCollType;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

public class GeometryConverter extends TwoWayConverter {
  GeometryConverter() {
    super(IGeometry3.class, Type_Geometry.class);
  }

  /**
   * Only codes 1, 2, 3, 4 and 9 have a mapping; any other code, such as 5, gives UNKNOWN rather
   * than an exception.
   */
  public static EPointCollType toPointCollType(int type) {
    switch (type) {
    case 1:
      return EPointCollType.POINT;
    case 2:
      return EPointCollType.MULTIPOINT;
    case 3:
      return EPointCollType.POLYLINE;
    case 4:
      return EPointCollType.POLYGON;
    case 9:
      return EPointCollType.MULTIPATCH;
    default:
      break;
    }
    return EPointCollType.UNKNOWN;
  }

  /**
   * polyTypes reaches only the polygon conversion; the other branches ignore it.
   */
  final IGeometry3 toGeometry3(Type_Geometry typeObject, ISoeContext mainContext, int... polyTypes) {
    try {
      if (typeObject instanceof Type_Point) {
        return (IGeometry3) Converters.toPoint((Type_Point) typeObject, mainContext);
      } else if (typeObject instanceof Type_Multipoint) {
        return (IGeometry3) Converters.toMultipoint((Type_Multipoint) typeObject, mainContext);
      } else if (typeObject instanceof Type_Polyline) {
        return (IGeometry3) Converters.toPolyline((Type_Polyline) typeObject, mainContext);
      } else if (typeObject instanceof Type_Polygon) {
        return (IGeometry3) Converters.toPolygon((Type_Polygon) typeObject, mainContext, polyTypes);
      } else {
        // A null bean matches no branch and fails on getClass, so it also ends in forwardError.
        throw mainContext.getUncheckedException(null, ELogCode.ERROR_CONVERSION,
            "unhandled geometry type (%s)", typeObject.getClass().getSimpleName());
      }
    } catch (Exception ioe) {
      throw forwardError(ioe);
    }
  }

  final Type_Geometry toGeometryBean(IGeometry3 oGeometry3, ISoeContext mainContext) {
    try {
      // IPoint is tested first, so an object implementing several of these interfaces converts as
      // the first one matched.
      if (oGeometry3 instanceof IPoint) {
        return Converters.toTypePoint((IPoint) oGeometry3, mainContext);
      } else if (oGeometry3 instanceof IMultipoint) {
        return Converters.toTypeMultipoint((IMultipoint) oGeometry3, mainContext);
      } else if (oGeometry3 instanceof IPolyline) {
        return Converters.toTypePolyline((IPolyline) oGeometry3, mainContext);
      } else if (oGeometry3 instanceof IPolygon) {
        return Converters.toTypePolygon((IPolygon) oGeometry3, mainContext);
      } else {
        // A null geometry matches no branch and fails on getClass, so it ends in reverseError.
        throw mainContext.getUncheckedException(null, ELogCode.ERROR_CONVERSION,
            "unhandled geometry type (%s)", oGeometry3.getClass().getSimpleName());
      }
    } catch (Exception ioe) {
      throw reverseError(ioe);
    }
  }
}
