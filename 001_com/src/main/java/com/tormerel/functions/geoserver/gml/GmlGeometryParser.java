/*
 * Turns DOM elements of GML geometries into point, polyline, polygon, mixed and envelope objects.
 * Each package-level parse method picks its target element and uses WGS84 when no spatial
 * reference is given. It then hands coordinate reading to private helpers that fall back from
 * posList to pos to PointProperty. Every lookup by name goes through findChildren, which searches
 * all descendants in the GML namespace, so findChild yields the first match anywhere below, not
 * only a direct child. The lat-long flag is passed down to each coordinate reader, which then
 * swaps the first two tokens of each position.
 */
package com.tormerel.functions.geoserver.gml;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.SpatialReferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses GML geometries.
 * Composite surfaces and complex surfaces are not supported.
 */
public class GmlGeometryParser {

  //region Members und Konstanten
  private static final ISpatialReference defaultReference = SpatialReferences.WGS84;
  //endregion

  //region Constructor und Initialisierung
  private GmlGeometryParser() {
  }
  //endregion

  //region Getter / Setter Methods
  static IPointCollSinglepoint parsePoint(Element pContainer, ISpatialReference pDatum, boolean pIsLatLong) {
    // The container itself is used as the point when no Point lies below it; of all pos elements
    // found, only the first one becomes the point.
    Element lPointNode = findChild(pContainer, "Point");
    final Element lPoint = lPointNode != null ? lPointNode : pContainer;
    final ISpatialReference lDatum = pDatum != null ? pDatum : defaultReference;
    List<ICoordinate<Double>> lPositions = parsePositions(lPoint, pIsLatLong);
    return PointCollPoint.singlepart(lPositions.get(0), lDatum);
  }

  /**
   * Only the first curveMember below the container is read, giving a single-part polyline; the
   * result is null when no curveMember, LineString or posList is found.
   */
  static IPointCollPolyline parseMultiCurve(Element pContainer, ISpatialReference pDatum, boolean pIsLatLong) {
    Element lMultiCurveNode = findChild(pContainer, "MultiCurve");
    final Element lMultiCurve = lMultiCurveNode != null ? lMultiCurveNode : pContainer;
    final ISpatialReference lDatum = pDatum != null ? pDatum : defaultReference;
    List<ICoordinate<Double>> lCoords = parseCurveMember(lMultiCurve, pIsLatLong);
    if (lCoords == null) {
      return null;
    }
    return PointCollPolyline.singlepart(lCoords, lDatum);
  }

  /**
   * Collects polygons from every surfaceMember below the container. Only when there is none does
   * it look for a surfaceMembers element, and with neither the mixed collection comes back empty.
   */
  static PartCollMixed parseMultiSurface(Element pContainer, ISpatialReference pDatum, boolean pIsLatLong) {
    Element lMultiSurfaceNode = findChild(pContainer, "MultiSurface");
    final Element lMultiSurface = lMultiSurfaceNode != null ? lMultiSurfaceNode : pContainer;
    final ISpatialReference lDatum = pDatum != null ? pDatum : defaultReference;
    List<Element> lSurfaceMembers = findChildren(lMultiSurface, "surfaceMember");
    List<IPointColl> lSurfaces = new ArrayList<IPointColl>();
    if (!Objects.isVoid(lSurfaceMembers)) {
      for (Element lSurfaceMember : lSurfaceMembers) {
        // Orientable surfaces are unwrapped here, while composite or complex surfaces throw.
        List<Element> lSurfaceProperties = findSurfaceMembers(lSurfaceMember);
        for (Element lPolygon : lSurfaceProperties) {
          lSurfaces.add(parsePolygon(lPolygon, lDatum, pIsLatLong));
        }
      }
    } else {
      Element lSurfaceMembersNode = findChild(pContainer, "surfaceMembers");
      if (lSurfaceMembersNode != null) {
        List<Element> lSurfaceProperties = findSurfaceMembers(lSurfaceMembersNode);
        for (Element lPolygon : lSurfaceProperties) {
          lSurfaces.add(parsePolygon(lPolygon, lDatum, pIsLatLong));
        }
      }
    }
    return new PartCollMixed(lSurfaces);
  }

  /**
   * Builds one multipart polygon from the exterior ring and the interior rings in document order.
   * A missing container, a missing exterior or an exterior ring that yields no coordinates gives
   * null, while an interior ring without coordinates is dropped.
   */
  static IPointCollPolygon parsePolygon(Element pContainer, ISpatialReference pDatum, boolean pIsLatLong) {
    if (pContainer == null) {
      return null;
    }
    final ISpatialReference lDatum = pDatum != null ? pDatum : defaultReference;

    Element lExteriorNode = findChild(pContainer, "exterior");
    List<Element> lInteriorNodes = findChildren(pContainer, "interior");
    if (lExteriorNode == null) {
      return null;
    }
    List<ICoordinate<Double>> lOuterCoords = null;
    // A Ring is read through its first curveMember's LineString. Otherwise a LinearRing is tried
    // with posList, then pos elements, then PointProperty points; an empty list from pos stops
    // this chain just like any other non-null result.
    Element lOuterRing = findChild(lExteriorNode, "Ring");
    if (lOuterRing != null) {
      lOuterCoords = parseCurveMember(lOuterRing, pIsLatLong);
    } else {
      Element lLinearRing = findChild(lExteriorNode, "LinearRing");
      if (lLinearRing != null) {
        lOuterCoords = parsePosList(lLinearRing, pIsLatLong);
        if (lOuterCoords == null) {
          lOuterCoords = parsePositions(lLinearRing, pIsLatLong);
          if (lOuterCoords == null) {
            lOuterCoords = parsePointProperties(lLinearRing, pIsLatLong);
          }
        }
      }
    }
    if (lOuterCoords == null) {
      return null;
    }

    IPointCollPolygon lOuterBoundary = PointCollPolygon.singlepart(lOuterCoords, lDatum);

    List<IPointCollPolygon> lHoles = new ArrayList<IPointCollPolygon>();
    if (lInteriorNodes != null) {
      for (Element lInteriorNode : lInteriorNodes) {
        // interior ring
        List<ICoordinate<Double>> lInnerCoords = null;
        // Same ring lookup as for the exterior, run within each interior element.
        Element lInnerRing = findChild(lInteriorNode, "Ring");
        if (lInnerRing != null) {
          lInnerCoords = parseCurveMember(lInnerRing, pIsLatLong);
        } else {
          Element lLinearRing = findChild(lInteriorNode, "LinearRing");
          if (lLinearRing != null) {
            lInnerCoords = parsePosList(lLinearRing, pIsLatLong);
            if (lInnerCoords == null) {
              lInnerCoords = parsePositions(lLinearRing, pIsLatLong);
              if (lInnerCoords == null) {
                lInnerCoords = parsePointProperties(lLinearRing, pIsLatLong);
              }
            }
          }
        }
        if (lInnerCoords != null) {
          lHoles.add(PointCollPolygon.singlepart(lInnerCoords, lDatum));
        }
      }
    }
    // The exterior is added before the holes, so it is always part zero of the result.
    List<IPointCollPolygon> lComponents = new ArrayList<IPointCollPolygon>();
    lComponents.add(lOuterBoundary);
    lComponents.addAll(lHoles);

    return PointCollPolygon.multipart(lComponents, lDatum);
  }

  static IPointCollPolygon parseMultiPolygon(Element pContainer, ISpatialReference pDatum, boolean pIsLatLong) {
    if (pContainer == null) {
      return null;
    }
    final ISpatialReference lDatum = pDatum != null ? pDatum : defaultReference;
    // Each polygonMember contributes the first Polygon below it; with no polygonMember at all the
    // result is null rather than an empty multipart.
    List<Element> lPolygonMembers = findChildren(pContainer, "polygonMember");
    if (CollectionUtils.isEmpty(lPolygonMembers)) {
      return null;
    }

    List<IPointCollPolygon> lPolygons = new ArrayList<IPointCollPolygon>();
    for (Element lMember : lPolygonMembers) {
      lPolygons.add(parsePolygon(findChild(lMember, "Polygon"), pDatum, pIsLatLong));
    }
    return PointCollPolygon.multipart(lPolygons, lDatum);
  }

  /**
   * Chooses by content, not by declared type: a Point anywhere below the container means a point,
   * and everything else is read as a polygon, which may come back null.
   */
  static IPointColl parseGeometry(Element pContainer, ISpatialReference pDatum, boolean pIsLatLong) {
    if (pContainer == null) {
      return null;
    }
    Element lPointNode = findChild(pContainer, "Point");
    if (lPointNode != null) {
      return parsePoint(pContainer, pDatum, pIsLatLong);
    } else {
      return parsePolygon(pContainer, pDatum, pIsLatLong);
    }
  }

  static EnvelopeSyn parseEnvelope(Element pContainer, ISpatialReference pDatum, boolean pIsLatLong) {
    Element lEnvelope = findChild(pContainer, "Envelope");
    if (lEnvelope == null) {
      lEnvelope = pContainer;
    }
    ISpatialReference lDatum = pDatum != null ? pDatum : defaultReference;

    // The Envelope's srsName and srsDimension are handed to both corner holders.
    String lSrsName = readAttribute(lEnvelope, "srsName");
    String lSrsDimension = readAttribute(lEnvelope, "srsDimension");
    Element lLowerCornerNode = findChild(pContainer, "lowerCorner");
    Element lUpperCornerNode = findChild(pContainer, "upperCorner");

    GmlCoordinateHolder lLowerCorner = createHolder(lLowerCornerNode, lSrsName, lSrsDimension, pIsLatLong);
    GmlCoordinateHolder lUpperCorner = createHolder(lUpperCornerNode, lSrsName, lSrsDimension, pIsLatLong);
    ICoordinate<Double> lLowerCoord = lLowerCorner.getCoordinate();
    // Only the lower corner is checked; an upper coordinate of null is passed on to EnvelopeSyn as
    // it is.
    if (lLowerCoord == null) {
      return null;
    }
    return new EnvelopeSyn(lLowerCoord, lUpperCorner.getCoordinate(), lDatum);
  }

  /**
   * DOM getAttribute returns an empty value for an absent attribute, so blank and missing both
   * become null here.
   */
  static String readAttribute(Element pContainer, String pAttributeName) {
    String lValue = pContainer.getAttribute(pAttributeName);
    return StringUtils.isBlank(lValue) ? null : lValue;
  }

  static String[] splitTokens(Element pContainer) {
    // Trimming first keeps leading whitespace from producing an empty first token, so " 1 2"
    // splits into "1" and "2".
    String lContent = pContainer.getTextContent().trim();
    // Splits on any run of whitespace, so tabs, newlines or several spaces separate tokens.
    return lContent.split("\\s+");
  }

  /**
   * Blank input yields null, which callers drop through addIgnoreNull; text that is not a number
   * throws NumberFormatException from parseDouble.
   */
  static ICoordinate<Double> toCoordinate(String pX, String pY) {
    if (StringUtils.isBlank(pX) || StringUtils.isBlank(pY)) {
      return null;
    }
    return Coordinate.xy(Double.parseDouble(pX), Double.parseDouble(pY));
  }
  //endregion

  //region Versions-spezifische Erzeugung von gis-features

  private static List<Element> findSurfaceMembers(Element pSurfaceMember) {
    // A missing baseSurface reaches here as null and fails in the caller's addAll.
    if (pSurfaceMember == null) {
      return null;
    }
    List<Element> lSurfaceMembers = new ArrayList<Element>();
    // A CompositeSurface or Surface anywhere below rejects the whole member before any polygon is
    // collected.
    List<Element> lCompositeSurfaces = findChildren(pSurfaceMember, "CompositeSurface");
    if (!Objects.isVoid(lCompositeSurfaces)) {
      throw unsupportedGeometry("CompositeSurface");
    }
    List<Element> lSurfaces = findChildren(pSurfaceMember, "Surface");
    if (!Objects.isVoid(lSurfaces)) {
      throw unsupportedGeometry("complex Surface");
    }
    // Each OrientableSurface is replaced by the surfaces of its first baseSurface, found by
    // recursion.
    List<Element> lBaseSurfaces = findChildren(pSurfaceMember, "OrientableSurface");
    if (!Objects.isVoid(lBaseSurfaces)) {
      for (Element lBaseSurfaceProperty : lBaseSurfaces) {
        Element lBaseSurface = findChild(lBaseSurfaceProperty, "baseSurface");
        lSurfaceMembers.addAll(findSurfaceMembers(lBaseSurface));
      }
    }
    List<Element> lPolygons = findChildren(pSurfaceMember, "Polygon");
    if (!Objects.isVoid(lPolygons)) {
      for (Element lPolygon : lPolygons) {
        // The descendant search also finds the polygon of an orientable surface added above.
        if (!lSurfaceMembers.contains(lPolygon)) {
          lSurfaceMembers.add(lPolygon);
        }
      }
    }
    return lSurfaceMembers;
  }

  /**
   * Reads every pos below the container in document order, not only direct children, and hands the
   * container's srsName and srsDimension to each holder. Returns null when there is no pos;
   * otherwise it returns a list that may be empty.
   */
  private static List<ICoordinate<Double>> parsePositions(Element pContainer, boolean pIsLatLong) {
    List<Element> lPositions = findChildren(pContainer, "pos");
    if (Objects.isVoid(lPositions)) {
      return null;
    }
    List<ICoordinate<Double>> lCoordinates = new ArrayList<ICoordinate<Double>>();
    String lSrsName = readAttribute(pContainer, "srsName");
    String lSrsDimension = readAttribute(pContainer, "srsDimension");
    for (Element lPos : lPositions) {
      GmlCoordinateHolder lCoord = createHolder(lPos, lSrsName, lSrsDimension, pIsLatLong);
      CollectionUtils.addIgnoreNull(lCoordinates, lCoord.getCoordinate());
    }
    return lCoordinates;
  }

  /**
   * Gathers the coordinates of the first Point in each PointProperty and skips any coordinate that
   * is already in the list according to its equals.
   */
  private static List<ICoordinate<Double>> parsePointProperties(Element pContainer, boolean pIsLatLong) {
    List<Element> lPointProperties = findChildren(pContainer, "PointProperty");
    if (Objects.isVoid(lPointProperties)) {
      return null;
    }
    List<ICoordinate<Double>> lCoords = new ArrayList<ICoordinate<Double>>();
    for (Element lProperty : lPointProperties) {
      Element lPoint = findChild(lProperty, "Point");
      List<ICoordinate<Double>> lPositions = parsePositions(lPoint, pIsLatLong);
      for (ICoordinate<Double> lPos : lPositions) {
        if (!lCoords.contains(lPos)) {
          lCoords.add(lPos);
        }
      }
    }
    return lCoords;
  }

  private static List<ICoordinate<Double>> parseCurveMember(Element pContainer, boolean pIsLatLong) {
    Element lCurveMember = findChild(pContainer, "curveMember");
    if (lCurveMember == null) {
      return null;
    }
    Element lLineString = findChild(lCurveMember, "LineString");
    if (lLineString == null) {
      return null;
    }
    return parsePosList(lLineString, pIsLatLong);
  }

  /**
   * Reads the first posList below the container. Its own srsDimension wins over the container's;
   * without either, two values per position are assumed.
   */
  private static List<ICoordinate<Double>> parsePosList(Element pContainer, boolean pIsLatLong) {
    Element lPosListNode = findChild(pContainer, "posList");
    if (lPosListNode == null) {
      return null;
    }
    String[] lPosList = splitTokens(lPosListNode);
    List<ICoordinate<Double>> lCoords = new ArrayList<ICoordinate<Double>>();
    String[] lLongLatToken = new String[2]; // longitude, latitude
    String lSrsDimension = readAttribute(lPosListNode, "srsDimension");
    if (lSrsDimension == null) {
      lSrsDimension = readAttribute(pContainer, "srsDimension");
    }
    // A non-numeric srsDimension throws NumberFormatException.
    int lDimension = lSrsDimension != null ? Integer.parseInt(lSrsDimension.trim()) : 2;
    // srsDimension tokens per step (default two), e.g. "10 20 30 40" gives (10,20),(30,40); an
    // incomplete last position overruns the array.
    for (int i = 0; i < lPosList.length; /* omit incrementor! */) {
      // With the lat-long flag the first token becomes the y value and the second the x value, so
      // "48 16" gives x 16 and y 48.
      if (pIsLatLong) {
        lLongLatToken[1] = lPosList[i++]; // latitude
        lLongLatToken[0] = lPosList[i++]; // longitude
      } else {
        lLongLatToken[0] = lPosList[i++]; // longitude
        lLongLatToken[1] = lPosList[i++]; // latitude
      }
      // Skips the srsDimension minus two extra ordinates, so srsDimension 3 turns "10 20 5 30 40
      // 6" into (10,20) and (30,40). A dimension below two still steps by two.
      i += Math.max(lDimension, 2) - 2;
      CollectionUtils.addIgnoreNull(lCoords, toCoordinate(lLongLatToken[0], lLongLatToken[1]));
    }
    return lCoords;
  }

  /**
   * Throws the UncheckedException itself and so never returns; the message names the geometry and
   * the client error code is fixed.
   */
  private static UncheckedException unsupportedGeometry(String pGeometryName) {
    throw new UncheckedException("WFS geometry not supported: " + pGeometryName, null, CLIENT_ERROR_CODE.INVISIBLE_AGS_GEOMETRY_MULTIPART);
  }
  //endregion

  //region Tätigkeiten: Hilfsmethoden um (teils verschachtelte) XML-Bestandteile zu analysieren (versions-spezifisch)
  private static GmlCoordinateHolder createHolder(Element pPosElement, String pSrsName, String pSrsDimension, boolean pIsLatLong) {
    // The holder swaps axes according to the flag, and the container's srsName is filled in
    // whenever the holder has none.
    GmlCoordinateHolder holder = new GmlCoordinateHolder(pPosElement, pSrsDimension, pIsLatLong);
    if (StringUtils.isBlank(holder.getSrsName())) {
      holder.setSrsName(pSrsName);
    }
    return holder;
  }

  /**
   * First element in document order from the descendant search, or null.
   */
  private static Element findChild(Element pContainer, String pName) {
    List<Element> lChildren = findChildren(pContainer, pName);
    return CollectionUtils.isEmpty(lChildren) ? null : lChildren.get(0);
  }

  private static List<Element> findChildren(Element pContainer, String pName) {
    NodeList lNodeList = null;
    if (pName == null) {
      lNodeList = pContainer.getChildNodes();
    } else {
      // Matches by local name in the GML namespace at any depth below the container, in document
      // order, and never includes the container itself.
      lNodeList = pContainer.getElementsByTagNameNS("http://www.opengis.net/gml", pName);
    }
    // No match gives null rather than an empty list, which callers test through isVoid, isEmpty or
    // a null check.
    if ((lNodeList == null) || (lNodeList.getLength() == 0)) {
      return null;
    }
    List<Element> lList = new ArrayList<Element>();
    for (int i = 0, ub = lNodeList.getLength(); i < ub; i++) {
      lList.add((Element) lNodeList.item(i));
    }
    return lList;
  }
  //endregion
}
