/*
 * Converts GML elements from a DOM tree into point, polyline, polygon, multi-surface and envelope
 * objects. Each parse method picks a wrapper element when present, or else uses the given element.
 * It reads coordinates through shared helpers for pos, posList and point-property formats, and
 * attaches the given spatial reference or a default one. Every lookup goes through
 * getChildElements, which matches GML-namespace names among all descendants, so "first child"
 * means first matching descendant in document order. Unsupported surface kinds end the parse with
 * an UncheckedException; the class keeps no state apart from one constant.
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
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.UnknownSpatialReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GmlGeometryParser {

	/**
	 * Applied by withDefaultReference whenever a caller passes a null spatial reference.
	 */
	private static final ISpatialReference DEFAULT_REFERENCE = new UnknownSpatialReference(4326);

	private GmlGeometryParser() {
		// Static helper methods.
	}

	/**
	 * Reads only the first position found. Without a Point descendant, positions are read from the
	 * element itself; returns null when no pos element yields a coordinate.
	 */
	static IPointCollSinglepoint parsePoint(Element e, ISpatialReference spatialReference, boolean longLat) {
		Element xml = getFirstChild(e, "Point");

		if (xml == null) {
			xml = e;
		}

		ICoordinate point = parsePosList(xml, longLat).stream()
				.findFirst()
				.orElse(null);

		if (point == null) {
			return null;
		}

		return PointCollPoint.singlepart(point, withDefaultReference(spatialReference));
	}

	/**
	 * Builds a single-part line from the first curveMember's first LineString posList; any later
	 * curve members are not read. Returns null when nothing is found.
	 */
	static IPointCollPolyline parsePolyline(Element e, ISpatialReference spatialReference, boolean longLat) {
		Element xml = getFirstChild(e, "MultiCurve");

		if (xml == null) {
			xml = e;
		}

		List<ICoordinate<Double>> points = parseCurveMember(xml, longLat);
		if (CollectionUtils.isEmpty(points)) {
			return null;
		}
		return PointCollPolyline.singlepart(points, withDefaultReference(spatialReference));
	}

	private static ISpatialReference withDefaultReference(ISpatialReference spatialReference) {
		return spatialReference != null ? spatialReference : DEFAULT_REFERENCE;
	}

	/**
	 * Polygons come from every surfaceMember. Only when there are none does it look for a
	 * surfaceMembers element, searched under the original element. The result may hold no
	 * polygons.
	 */
	static PartCollMixed parseMultiSurface(Element e, ISpatialReference spatialReference, boolean longLat) {
		Element xml = getFirstChild(e, "MultiSurface");

		if (xml == null) {
			xml = e;
		}

		// Fallback if spatial reference is not provided.
		ISpatialReference refToApply = withDefaultReference(spatialReference);

		List<Element> surfaces = getChildElements(xml, "surfaceMember");
		List<IPointCollPolygon> memberPolygons = new ArrayList<>();
		Element surfaceMembers;
		if (CollectionUtils.isNotEmpty(surfaces)) {
			for (Element surface : surfaces) {
				for (Element polygon : getSurfacePolygons(surface)) {
					memberPolygons.add(parsePolygon(polygon, refToApply, longLat));
				}
			}
		} else if ((surfaceMembers = getFirstChild(e, "surfaceMembers")) != null) {
			for (Element polygon : getSurfacePolygons(surfaceMembers)) {
				memberPolygons.add(parsePolygon(polygon, refToApply, longLat));
			}
		}

		return new PartCollMixed(memberPolygons);
	}

	/**
	 * Builds a polygon, including its interior rings, from a given gml polygon fragment.
	 *
	 * @param e
	 * 		the fragment
	 *
	 * @param longLat
	 * 		specifies if the positions are swapped at axis level.
	 */
	static IPointCollPolygon parsePolygon(Element e, ISpatialReference spatialReference, boolean longLat) {
		if (e == null) {
			return null;
		}
		Element ext = getFirstChild(e, "exterior");

		if (ext == null) {
			return null;
		}

		// Exterior coordinates are tried in this order: a curve-style Ring; otherwise a
		// LinearRing's posList, then its pos elements, then its PointProperty points. The first
		// non-empty result wins.
		List<ICoordinate<Double>> coordinates = null;
		Element ring;

		if ((ring = getFirstChild(ext, "Ring")) != null) {
			// Curve style ring.
			coordinates = parseCurveMember(ring, longLat);
		} else {
			Element linearRing;

			if ((linearRing = getFirstChild(ext, "LinearRing")) != null) {
				if (CollectionUtils.isEmpty(coordinates = parseCoordinateList(linearRing, longLat))) {
					// Fall back to pos elements, then to point properties.
					if (CollectionUtils.isEmpty(coordinates = parsePosList(linearRing, longLat))) {
						coordinates = parsePointProperties(linearRing, longLat);
					}
				}
			}
		}

		if (CollectionUtils.isEmpty(coordinates)) {
			return null;
		}

		// Fallback if spatial reference is not provided.
		ISpatialReference refToApply = withDefaultReference(spatialReference);

		// Create the outer shell from the exterior.
		IPointCollPolygon outerShell = PointCollPolygon.singlepart(coordinates, refToApply);
		List<IPointCollPolygon> holes = new ArrayList<>();

		// Interior rings use the same lookup order as the exterior; an interior that yields no
		// coordinates is dropped and does not fail the polygon.
		for (Element hole : getChildElements(e, "interior")) {
			List<ICoordinate<Double>> holeCoordinates = null;
			if ((ring = getFirstChild(hole, "Ring")) != null) {
				// Curve style ring.
				holeCoordinates = parseCurveMember(ring, longLat);
			} else {
				Element linearRing;

				if ((linearRing = getFirstChild(hole, "LinearRing")) != null) {
					if (CollectionUtils.isEmpty(holeCoordinates = parseCoordinateList(linearRing, longLat))) {
						// Fall back to pos elements, then to point properties.
						if (CollectionUtils.isEmpty(holeCoordinates = parsePosList(linearRing, longLat))) {
							holeCoordinates = parsePointProperties(linearRing, longLat);
						}
					}
				}
			}
			if (CollectionUtils.isNotEmpty(holeCoordinates)) {
				holes.add(PointCollPolygon.singlepart(holeCoordinates, refToApply));
			}
		}

		// The exterior stays first and holes follow in document order, so consumers can tell the
		// shell from the holes by position.
		List<IPointCollPolygon> cumulatedRings = new ArrayList<>();
		cumulatedRings.add(outerShell);
		cumulatedRings.addAll(holes);
		return PointCollPolygon.multipart(cumulatedRings, refToApply);
	}

	static IPointCollPolygon parseMultiPolygon(Element e, ISpatialReference spatialReference, boolean longLat) {
		if (e == null) {
			return null;
		}

		// Each member's first Polygon is parsed with the caller's reference; parsePolygon applies
		// the default itself, and the outer multipart gets it here.
		List<Element> polygonMembers = getChildElements(e, "polygonMember");

		if (CollectionUtils.isEmpty(polygonMembers)) {
			return null;
		}

		List<IPointCollPolygon> rings = new ArrayList<>();

		for (Element ring : polygonMembers) {
			Element polygon = getFirstChild(ring, "Polygon");

			rings.add(parsePolygon(polygon, spatialReference, longLat));
		}

		return PointCollPolygon.multipart(rings, withDefaultReference(spatialReference));
	}

	/**
	 * Only Point is detected here. Everything else goes to parsePolygon, which returns null
	 * without an exterior, so lines and multi-surfaces need their own parse methods.
	 */
	static IPointColl parseGeometry(Element e, ISpatialReference spatialReference, boolean longLat) {
		if (e == null) {
			return null;
		}

		// First we need to find out the geometry type.
		if (getFirstChild(e, "Point") != null) {
			return parsePoint(e, spatialReference, longLat);
		}
		return parsePolygon(e, spatialReference, longLat);

	}

	static EnvelopeSyn parseEnvelope(Element e, ISpatialReference spatialReference, boolean longLat) {
		Element xml = getFirstChild(e, "Envelope");

		if (xml == null) {
			xml = e;
		}

		// These values are passed to both corners, which use them only when the corner element
		// carries none of its own.
		String srsName = getAttributeOrNull(xml, "srsName");
		String srsDim = getAttributeOrNull(xml, "srsDimension");

		ICoordinate lowerCorner = parseCoordinateWithSrs(getFirstChild(e, "lowerCorner"), srsName, srsDim, longLat).getCoordinate();

		// A missing lower corner makes the whole envelope null.
		if (lowerCorner == null) {
			return null;
		}

		ICoordinate upperCorner = parseCoordinateWithSrs(getFirstChild(e, "upperCorner"), srsName, srsDim, longLat)
				.getCoordinate();
		return new EnvelopeSyn(lowerCorner, upperCorner, withDefaultReference(spatialReference));
	}

	/**
	 * Absent and blank attributes both come back as null, so callers only test for null.
	 */
	static String getAttributeOrNull(Element e, String name) {
		String attr = e.getAttribute(name);
		return StringUtils.isBlank(attr)
				? null
				: attr;
	}

	static String[] getTextTokens(Element e) {
		// Splits on any run of whitespace, including newlines.
		return e.getTextContent().trim().split("\\s+");
	}

	/**
	 * Blank input gives null, which callers drop through addIgnoreNull; non-numeric text makes
	 * Double.parseDouble throw NumberFormatException.
	 */
	static ICoordinate<Double> parseCoordinate(String xs, String ys) {
		if (StringUtils.isBlank(xs) || StringUtils.isBlank(ys)) {
			return null;
		}

		double x = Double.parseDouble(xs);
		double y = Double.parseDouble(ys);

		return Coordinate.xy(x, y);
	}

	/**
	 * Extracts the underlying polygons if possible.
	 *
	 * @param e
	 * 		a surface xml element
	 *
	 * @return the polygon elements
	 */
	private static List<Element> getSurfacePolygons(Element e) {
		if (e == null) {
			return Collections.emptyList();
		}
		// A CompositeSurface or Surface anywhere below the element aborts the whole parse with an
		// UncheckedException.
		if (CollectionUtils.isNotEmpty(getChildElements(e, "CompositeSurface"))) {
			throw unsupportedGeometry("CompositeSurface");
		}

		if (CollectionUtils.isNotEmpty(getChildElements(e, "Surface"))) {
			throw unsupportedGeometry("complex Surface");
		}

		List<Element> polygons = new ArrayList<>();

		// Because lookups search all descendants, polygons inside an OrientableSurface's baseType
		// are also found by the Polygon loop below; the contains check keeps each one only once.
		for (Element oS : getChildElements(e, "OrientableSurface")) {
			// For recursive calls.
			polygons.addAll(getSurfacePolygons(getFirstChild(oS, "baseType")));
		}

		for (Element oS : getChildElements(e, "Polygon")) {
			if (!polygons.contains(oS)) {
				polygons.add(oS);
			}
		}

		return polygons;
	}

	/**
	 * Reads every pos descendant, and each position takes on the element's srsName and
	 * srsDimension when its own are missing. With no pos elements it returns an empty list, so
	 * callers can try another format.
	 */
	private static List<ICoordinate<Double>> parsePosList(Element e, boolean longLat) {
		List<Element> posElements = getChildElements(e, "pos");

		if (CollectionUtils.isEmpty(posElements)) {
			return Collections.emptyList();
		}

		List<ICoordinate<Double>> coordinates = new ArrayList<>();

		String srsName = getAttributeOrNull(e, "srsName");
		String srsDim = getAttributeOrNull(e, "srsDimension");

		for (Element posElement : posElements) {
			CollectionUtils.addIgnoreNull(coordinates,
					parseCoordinateWithSrs(posElement, srsName, srsDim, longLat).getCoordinate());
		}

		return coordinates;
	}

	/**
	 * Takes the pos values of the first Point inside each PointProperty and keeps only the first
	 * of any coordinates that are equal by equals.
	 */
	private static List<ICoordinate<Double>> parsePointProperties(Element e, boolean longLat) {

		List<ICoordinate<Double>> points = new ArrayList<>();

		for (Element pointProperty : getChildElements(e, "PointProperty")) {
			Element point = getFirstChild(pointProperty, "Point");

			for (ICoordinate<Double> location : parsePosList(point, longLat)) {
				if (!points.contains(location)) {
					points.add(location);
				}
			}
		}

		return points;
	}

	/**
	 * Follows curveMember, then LineString, then posList; a missing level at any step gives an
	 * empty list.
	 */
	private static List<ICoordinate<Double>> parseCurveMember(Element e, boolean longLat) {
		Element curveMember;
		curveMember = getFirstChild(e, "curveMember");

		if (curveMember == null) {
			return Collections.emptyList();
		}

		Element lineString = getFirstChild(curveMember, "LineString");
		if (lineString == null) {
			return Collections.emptyList();
		}

		return parseCoordinateList(lineString, longLat);
	}

	private static List<ICoordinate<Double>> parseCoordinateList(Element e, boolean longLat) {
		Element posList = getFirstChild(e, "posList");

		// No posList lets the callers fall back to other position formats.
		if (posList == null) {
			return Collections.emptyList();
		}

		String[] coordinates = getTextTokens(posList);

		// The posList's own srsDimension wins over the parent element's; with neither present,
		// positions are read as 2D.
		String srsDim = getAttributeOrNull(posList, "srsDimension");
		if (srsDim == null) {
			srsDim = getAttributeOrNull(e, "srsDimension");
		}
		// Example: srsDimension 3 with tokens "1 2 3 4 5 6" gives (1,2) and (4,5), or (2,1) and
		// (5,4) when longLat swaps the axes. Values below 2 are raised to 2, so the skip below is
		// never negative.
		int dimension = srsDim != null ? Math.max(2, Integer.parseInt(srsDim.trim())) : 2;

		List<ICoordinate<Double>> points = new ArrayList<>();

		// Buffer reused across positions; index 0 holds x and index 1 holds y.
		String[] coord = new String[2];

		// Reads the first two tokens of each position and skips the rest; an incomplete position
		// makes the second read run past the array and throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < coordinates.length; ) {
			if (longLat) {
				coord[1] = coordinates[i++];
				coord[0] = coordinates[i++];
			} else {
				coord[0] = coordinates[i++];
				coord[1] = coordinates[i++];
			}
			i += dimension - 2;
			CollectionUtils.addIgnoreNull(points, parseCoordinate(coord[0], coord[1]));
		}

		return points;
	}

	/**
	 * Returns the first match in document order among all descendants, not only direct children.
	 */
	private static Element getFirstChild(Element e, String tagName) {
		List<Element> c = getChildElements(e, tagName);
		return CollectionUtils.isEmpty(c)
				? null
				: c.get(0);
	}

	private static List<Element> getChildElements(Element e, String tagName) {
		NodeList nodeList;
		// A null tag lists the direct child nodes; otherwise every descendant in the GML namespace
		// with that local name is matched.
		if (tagName == null) {
			nodeList = e.getChildNodes();
		} else {
			nodeList = e.getElementsByTagNameNS("http://www.opengis.net/gml", tagName);
		}

		if (nodeList == null || nodeList.getLength() == 0) {
			return Collections.emptyList();
		}

		List<Element> c = new ArrayList<>();

		for (int i = 0, length = nodeList.getLength(); i < length; ++i) {
			c.add((Element) nodeList.item(i));
		}

		return c;
	}

	private static UncheckedException unsupportedGeometry(String str) {
		throw new UncheckedException("WFS geometry not supported: " + str,
				null, CLIENT_ERROR_CODE.INVISIBLE_AGS_GEOMETRY_MULTIPART);
	}

	/**
	 * Builds a coordinate from a position element, applying the given spatial reference
	 * name if the element has none.
	 *
	 * @param e
	 * 		the position element
	 * @param srsName
	 * 		the spatial reference
	 */
	private static GmlCoordinate parseCoordinateWithSrs(Element e, String srsName, String dimension, boolean longLat) {
		// The element's own srsName takes precedence; the inherited name fills in only when it is
		// blank.
		GmlCoordinate wrappedCoordinate = new GmlCoordinate(e, dimension, longLat);

		if (StringUtils.isBlank(wrappedCoordinate.getSrsName())) {
			// Apply if none was given.
			wrappedCoordinate.setSrsName(srsName);
		}

		return wrappedCoordinate;
	}
}
