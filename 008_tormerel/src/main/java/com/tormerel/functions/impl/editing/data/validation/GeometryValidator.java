package com.tormerel.functions.impl.editing.data.validation;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.DataField;
import com.tormerel.functions.geoserver.LayerInfo;
import com.tormerel.functions.geoserver.source.FeatureSource;
import com.tormerel.functions.geoserver.spatial.SpatialReferences;
import com.tormerel.functions.impl.editing.data.context.EditingContext;
import com.tormerel.functions.impl.editing.data.fields.EditField;
import com.tormerel.functions.impl.config.ConfigRegistry;
import com.tormerel.core.authorization.SessionContext;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.IAxisAware;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.PartCollectionUtil;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollMultipoint;
import com.tormerel.geom.pointcoll.IPointCollPolygon;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;
import com.tormerel.geom.pointcoll.PointCollPolygon;
import com.tormerel.geom.pointcoll.PointCollPolygonSP;
import com.tormerel.geom.pointcoll.PointCollPolygonSPWithHoles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.geom.PrecisionModel;

/**
 * Validation of {@link IPointColl}
 * <ul>
 * <li>Adjusting z-values (according to z-status of layer)</li>
 * <li>Adjusting m-values (according to m-status of layer)</li>
 * <li>Checking geometry type (matching with layer geometry type)</li>
 * <li>Checking coordinates against layer bounds, only if the layer uses the
 * spatial reference of the current session</li>
 * </ul>
 */
public class GeometryValidator<T extends FeatureSource> {
    private final EditingContext<T> context;
    
    // ------------------------------------------------------------
    //  initializing
    // ------------------------------------------------------------
    /**
     * Private constructor, factory method: {@link #of(EditingContext)}
     */
    @SuppressWarnings("hiding")
    private GeometryValidator(final EditingContext<T> context) {
	this.context = context;
    }
    
    @SuppressWarnings("hiding")
    public static <T extends FeatureSource> GeometryValidator<T>
	    of(final EditingContext<T> context) {
	return new GeometryValidator<T>(context);
    }
    
    // ------------------------------------------------------------
    //  adjust geometry values to field properties (status)
    // ------------------------------------------------------------
    /**
     * Adjust z-values (add values, drop values) of geometry, according to
     * z-status of layer (object of edit field).
     * 
     * @param geom - collection of points (geometry) to adjust
     * @see IAxisAware.EGeometryStatus
     */
    protected void adjustZValues(final IPointColl geom) {
	
	final LayerInfo layerInfo = this.context.getFeatureSource().getLayerInfo();

	// adjust z-values to match z-status of layer
	// - missing z-values
	if ((layerInfo.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES)
		&& (geom.getZStatus() != IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES)) {
	    ThrowableUtil.debug(Logs.FUNCTIONS_EDITING,
				"adding z-values to geometry" +
				" (zStatus: " +
				geom.getZStatus() + ")", null);
	    geom.addZValues();
	}
	// - additional z-values
	if ((layerInfo.getZStatus() == IAxisAware.EGeometryStatus.HAS_NO_VALUES)
		&& (geom.getZStatus() != IAxisAware.EGeometryStatus.HAS_NO_VALUES)) {
	    ThrowableUtil.debug(Logs.FUNCTIONS_EDITING,
				"dropping z-values from geometry" +
				" (zStatus: " +
				geom.getZStatus() + ")", null);
	    geom.dropZValues();
	}
    }
    
    /**
     * Adjust m-values (add values, drop values) of geometry, according to
     * m-status of layer (object of edit field).
     * 
     * @param geom - collection of points (geometry) to adjust
     * @see IAxisAware.EGeometryStatus
     */
    protected void adjustMValues(final IPointColl geom) {
	
	final LayerInfo layerInfo = this.context.getFeatureSource().getLayerInfo();

	// adjust m-values to match m-status of layer
	// - missing m-values
	if ((layerInfo.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES)
		&& (geom.getMStatus() != IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES)) {
	    ThrowableUtil.debug(Logs.FUNCTIONS_EDITING,
				"adding m-values to geometry" +
				" (mStatus: " +
				geom.getMStatus() + ")", null);
	    geom.addMValues();
	}
	// - additional m-values
	if ((layerInfo.getMStatus() == IAxisAware.EGeometryStatus.HAS_NO_VALUES)
		&& (geom.getMStatus() != IAxisAware.EGeometryStatus.HAS_NO_VALUES)) {
	    ThrowableUtil.debug(Logs.FUNCTIONS_EDITING,
				"dropping m-values from geometry" +
				" (mStatus: " +
				geom.getMStatus() + ")", null);
	    geom.dropMValues();
	}
    }
    
    /**
     * Check geometry type; according to geometry type of layer.<br>
     * Throwing an exception (created by {@link ThrowableUtil}) if invalid
     * layer geometry type.
     * 
     * @param geom - collection of points (geometry) to be checked
     */
    protected void checkGeometryType(final IPointColl geom) {
	
	final LayerInfo layerInfo = this.context.getFeatureSource().getLayerInfo();

	// check, if geometry type matches
	switch (layerInfo.getGeometryType()) {
	case POLYGON:
	    checkPolygon(this.context, geom);
	    break;
	case POLYLINE:
	    checkPolyline(geom);
	    break;
	case POINT:
	    checkSinglepoint(geom);
	    break;
	case MULTIPOINT:
	    checkMultipoint(geom);
	    break;
	// Layer geometry types other than the four handled here are rejected whatever the geometry is.
	default:
	    throw ThrowableUtil.createException("invalid type of layer geometry" +
						" (geometry type: " +
						layerInfo.getGeometryType() + ")", (Throwable) null);
	}
    }
    
    /**
     * Validate geometry, checking geometry type, adjustig z-values and m-values
     * according to layer properties. Checks if coordinates are within bounds
     * of the layer. Throws an exception, if the geometry is invalid.
     * 
     * @param geom - collection of points (geometry) to be validated
     * @return input geometry, but adjusted to layer properties
     * @see {@link #adjustZValues(IPointColl)},
     *      {@link #adjustMValues(IPointColl)},
     *      {@link #checkGeometryType(IPointColl)}
     */
    public IPointColl validate(final IPointColl geom) {
	
	if (geom == null) {
	    return null;
	}
	
	// Z and m are adjusted before the bounds and type checks, so those checks see the geometry in
	// the layer's dimensions; both calls change the passed geometry in place.
	adjustZValues(geom);
	adjustMValues(geom);
	
	// check geometry against bounds
	checkBounds(geom);
	
	// The type check runs after the bounds check, so a geometry of the wrong type that is also out
	// of bounds is reported as out of bounds.
	checkGeometryType(geom);
	return geom;
    }
    
    /**
     * Checks, if geometry is within bounds of the layer.<br>
     * Throwing {@link FieldValidationException}, if at least one coordinate is
     * out of bounds.<br>
     * Exception if layer spatial reference differs from active spatial reference
     * or layer has no bounds: Validation is skipped.
     * 
     * @param geom - collection of points (geometry) to be checked
     */
    private void checkBounds(final IPointColl geom) {
	
	final LayerInfo layerInfo = this.context.getFeatureSource().getLayerInfo();
	
	// check, if spatial reference of layer matches to spatial reference
	// of session
	final ISpatialReference sr = SessionContext.getInstance().getSession().getMapSettings().getSpatialReference();
	// Layer bounds are in the layer's spatial reference, so comparing them with coordinates in
	// another reference would be meaningless; the check is skipped instead of reprojecting.
	if (!SpatialReferences.isEqual(layerInfo.getSpatialReference(), sr)) {
	    return;
	}
	
	final EnvelopeSyn extent = layerInfo.getBounds();
	// A layer without bounds accepts any coordinate.
	if (extent == null)
	    return;
	
	// validate each coordinate
	final Iterator<ICoordinate> points = geom.getPointCollIterator();
	while (points.hasNext()) {
	    final ICoordinate point = points.next();
	    
	    // The first coordinate outside the extent aborts validation; later coordinates are not
	    // examined.
	    if (!extent.contains(point)) {
		throw new FieldValidationException(
			new EditField<>(this.context.getFeatureSource(),
					this.context.getFeatureSource().getLayerInfo().getShapeField(), //
					null, new ArrayList<>()),
			"coordinate ("
				+ point.getX()
				+ "/"
				+ point.getY()
				+ ") out of bounds ("
				+ extent
				+ ") on layer '"
				+ layerInfo.getName()
				+ "' on service '"
				+ layerInfo.getQueryableService().getIdentifier()
				+ "'", //
			CLIENT_ERROR_CODE.COORD_OUT_OF_DOMAIN);
	    }
	}
    }
    
    /**
     * Check polygon geometry.
     * 
     * @param context - editing context of the layer
     * @param geom - collection of points (geometry) to be checked
     * @throws FieldValidationException if geometry is not a polygon or its
     *         area is below the configured minimum
     */
    private void checkPolygon(final EditingContext<T> context,
			      final IPointColl geom) {
	checkInstanceOf(IPointCollPolygon.class, geom);
	
	final IPointCollPolygon polygon = (IPointCollPolygon) geom;
	// Only the exterior ring's unsigned area is compared, so holes do not reduce it and ring
	// orientation does not matter.
	final Double polygonArea = PointCollPolygon.exterior(polygon).getUnsignedArea();
	// The message says area 0, but any area below the configured minimum is rejected, including
	// positive ones.
	if (polygonArea < ConfigRegistry.getInstance()
					.getEditingConfig()
					.getMinValidPolygonArea()) {
	    throw new FieldValidationException(
		    new EditField<>(context.getFeatureSource(),
				    context.getFeatureSource().getLayerInfo().getShapeField(), //
				    null, new ArrayList<>()),
		    "polygon with area of 0");
	}
	
    }
    
    /**
     * Check polyline geometry.
     * Throwing {@link FieldValidationException}, if not a polyline.
     * 
     * @param geom - collection of points (geometry) to be checked
     */
    private void checkPolyline(final IPointColl geom) {
	checkInstanceOf(IPointCollPolyline.class, geom);
    }
    
    /**
     * Check singlepoint geometry.
     * Throwing {@link FieldValidationException}, if not a singlepoint.
     * 
     * @param geom - collection of points (geometry) to be checked
     */
    private void checkSinglepoint(final IPointColl geom) {
	checkInstanceOf(IPointCollSinglepoint.class, geom);
    }
    
    /**
     * Check, if geometry is instance of given class.
     * Throwing {@link FieldValidationException}, if geometry is not instance of
     * given class.
     * 
     * @param clazz - class to check against
     * @param obj - geometry to check
     */
    private void checkInstanceOf(final Class<?> clazz,
				 final IPointColl obj) {
	// isAssignableFrom accepts any implementation of the expected interface, so subclasses pass.
	if (!clazz.isAssignableFrom(obj.getClass())) {
	    final EditField<T> f = new EditField<>(this.context.getFeatureSource(),
						   this.context.getFeatureSource()
							       .getLayerInfo()
							       .getShapeField(), //
						   null,
						   new ArrayList<>());
	    throw new FieldValidationException(f,
					       "invalid geometry type" +
						       " (expected: " +
						       clazz.getSimpleName() +
						       ", got: " +
						       obj.getClass().getSimpleName() +
						       ")");
	}
    }
    
    /**
     * Check multipoint geometry.
     * Throwing an exception (created by {@link ThrowableUtil}), if not a
     * multipoint.
     * 
     * @param geometry - collection of points (geometry) to be checked
     */
    private static void checkMultipoint(final IPointColl geometry) {
	// Unlike the other type checks, this one throws a ThrowableUtil exception rather than a
	// FieldValidationException.
	if (!(geometry instanceof IPointCollMultipoint)) {
	    throw ThrowableUtil.createException("invalid geometry found " +
						"(expected: IPointCollMultipoint, " +
						"found: " +
						geometry.getClass() + ")", (Throwable) null);
	}
    }
    
    /**
     * Resolve polygons with holes.
     * 
     * @param geom - polygon (possibly multipart) to resolve
     * @param field - field used when reporting invalid geometries
     * @return singlepart polygons, polygons containing others carry them as holes
     */
    public static List<IPointCollPolygon> resolveHoles(final IPointCollPolygon geom, //
						       final DataField<?> field) {
	
	// Self-intersection is checked first, so the pairwise tests below only need to relate separate
	// parts.
	geom.checkIfGeometryIsIntersecting();
	
	final List<IPointCollPolygon> polygons = new ArrayList<>();
	final List<IPointCollPolygon> singlepartPolygons = PartCollectionUtil.toSinglepartPolygons(geom);
	
	final Map<IPointCollPolygon, PointCollPolygonSPWithHoles> holes = new HashMap<>();
	final List<IPointCollPolygon> holeParts = new ArrayList<>();
	
	// Coordinates are snapped to a grid of 0.01 units before the overlap and containment tests, so
	// differences smaller than that do not count.
	final GeometryFactory gf = new GeometryFactory(new PrecisionModel(100), //
						       geom.getSpatialReference().getEPSGCode());
	for (IPointCollPolygon checkPolygon : singlepartPolygons) {
	    final Polygon checkPolygonJts = gf.createPolygon(toJtsCoordinates(checkPolygon));
	    Polygon intersectingPolygon = null;
	    // Every ordered pair is compared, so each pair is tested twice, once in each direction;
	    // this costs quadratic time in the number of parts.
	    for (IPointCollPolygon polygon : singlepartPolygons) {
		if (checkPolygon == polygon) {
		    continue;
		}
		
		final List<ICoordinate> check = new ArrayList<>(checkPolygon.getPointColl());
		// Exact coordinate equality via equals: one shared vertex between any two parts rejects
		// the whole geometry, even if the parts only touch.
		check.retainAll(polygon.getPointColl());
		if (!check.isEmpty()) {
		    throw new FieldValidationException(
			    field,
			    "Common vertex in polygons "
				    + checkPolygon.getPointColl()
				    + " and "
				    + polygon.getPointColl(), //
			    CLIENT_ERROR_CODE.INVALID_GEOMETRY);
		}
		
		final Polygon polygonJTS = gf.createPolygon(toJtsCoordinates(polygon));
		// overlaps is true only for partial overlap; full containment falls to the next branch,
		// and disjoint parts match neither.
		if (checkPolygonJts.overlaps(polygonJTS)) {
		    throw new FieldValidationException(field,
						       "Invalid intersecting polygons "
							       + checkPolygon.getPointColl()
							       + " and "
							       + polygon.getPointColl(), //
						       CLIENT_ERROR_CODE.INVALID_GEOMETRY);
		}
		else if (checkPolygonJts.contains(polygonJTS)) {
		    holeParts.add(polygon);
		    // there should be only one hole, outer should not be inside inner polygon
		    if (holes.containsKey(polygon))
			throw new RuntimeException("Hole contains hole "
				+ checkPolygon.getPointColl()
				+ " hole: "
				+ polygon.getPointColl()
				+ " hole: "
				+ holes.get(polygon).getHoles().get(0).getPointColl());
		    else
			if (holes.containsKey(checkPolygon)) {
			    // Further holes are appended to the outer polygon created for the first hole.
			    PointCollPolygonSPWithHoles holeTest = holes.get(checkPolygon);
			    // holes are stored with reversed (interior) orientation
			    IPointCollPolygon hole = new PointCollPolygonSP(polygon.getPointColl(), geom.getSpatialReference());
			    // Holes must have interior orientation, so an exterior-oriented ring is reversed
			    // before being added.
			    if (hole.isExterior()) {
				hole = PointCollPolygon.reverse(hole);
			    }
			    holeTest.getHoles().add((PointCollPolygonSP) hole);
			}
			else {
			    PointCollPolygonSPWithHoles holeWithHoles = new PointCollPolygonSPWithHoles(checkPolygon.getPointColl(),
												       polygon,
												       geom.getSpatialReference());
			    // The map is keyed by the outer part; each key's value collects all parts it
			    // contains.
			    holes.put(checkPolygon, holeWithHoles);
			}
		}
	    }
	}
	
	// Outer polygons with holes come first in the result, followed by parts that contain nothing.
	polygons.addAll(holes.values());
	for (IPointCollPolygon checkPolygon : singlepartPolygons) {
	    // Outer parts are keys in the map and parts used as holes are recorded, so both are
	    // skipped here.
	    if (!holes.containsKey(checkPolygon) && !holeParts.contains(checkPolygon))
		polygons.add(new PointCollPolygonSP(checkPolygon.getPointColl(), geom.getSpatialReference()));
	}
	
	return polygons;
    }
    
    private static Coordinate[] toJtsCoordinates(final IPointCollPolygon checkPolygon) {
	final List<Coordinate> coordinates = new ArrayList<>();
	// JTS requires a closed ring where the first and last coordinates are equal, hence the closed
	// copy; z and m values are dropped.
	final IPointCollPolygon polyCheckPolygon = checkPolygon.createClosedPolygon();
	final List<? extends ICoordinate> points1 = polyCheckPolygon.getPointColl();
	for (ICoordinate point : points1) {
	    final Coordinate coordinate = new Coordinate(point.getX(), point.getY());
	    coordinates.add(coordinate);
	}
	return coordinates.toArray(new Coordinate[] {});
    }
    
}
