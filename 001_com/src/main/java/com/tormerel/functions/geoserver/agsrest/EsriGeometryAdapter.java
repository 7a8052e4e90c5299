package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Map_Options;
import com.tormerel.comm.beans.esri.Type_Multipoint;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Enum_Editability;
import com.tormerel.comm.beans.ssc.Type_Export_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Geotransformation_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Options_Syn;
import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.IGeographicCoordinateSystem;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollectionUtil;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPartCollSingle;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollMultipoint;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.impl.editing.editability.Editability;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.PolygonFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

/**
 * Utility class to convert between esri rest geometries and comm geometries.
 */
public class EsriGeometryAdapter {

    /**
     * @param coords
     *            {@link Array_Of_Coords} containing a list of {@link Array_Of_Double}
     * @return A list of {@link ICoordinate} parsed from the given double lists.
     */
    private static List<ICoordinate<Double>> toCoordinateList(final Array_Of_Coords coords, final boolean hasZ,
            final boolean hasM, final boolean geodesy) {
        // The same hasZ, hasM and geodesy flags apply to every point in the list, so a ring whose
        // points have mixed dimensions is parsed as if all had the stated axes.
        final List<ICoordinate<Double>> coordinates = new ArrayList<>();
        for (int i = 0; i < coords.getPoints().size(); i++) {
            final Array_Of_Double aod = coords.getPoints().get(i);
            coordinates.add(Coordinate.parseWorldCoordinate(
                    aod.getDoubles().toArray(new Double[aod.getDoubles().size()]), hasZ, hasM, geodesy));
        }
        return coordinates;
    }

    /**
     * @param aod
     *            {@link Array_Of_Double} containing the point values.
     * @param hasZ
     *            if true the given point contains Z values.
     * @param hasM
     *            if true the given point contains M values.
     * @return {@link ICoordinate} that is constructed based on the given point values supported coordinate type.
     */
    private static ICoordinate<Double> toCoordinate(final Array_Of_Double aod, final boolean hasZ, final boolean hasM,
            final boolean geodesy) {
        // Copies the boxed values one by one into an array, because
        // Coordinate.parseWorldCoordinate takes a Double array and not the list.
        final Double[] values = new Double[aod.getDoubles().size()];
        for (int i = 0; i < aod.getDoubles().size(); i++)
            values[i] = aod.getDoubles().get(i);

        return Coordinate.parseWorldCoordinate(values, hasZ, hasM, geodesy);
    }

    /**
     * Builds a {@link Array_Of_Coords} instance by the passed {@link Iterator}.
     *
     * @param coordinates
     *            {@link Iterator} containing all the points which have to converted.
     * @param hasZ
     *            true if the resulting coordinates should support Z values.
     * @param hasM
     *            true if the resulting coordinates should support M values.
     * @return A {@link Array_Of_Coords} instance which contains {@link Array_Of_Double} entries by the passed
     *         {@link Iterator} values.
     */
    private static Array_Of_Coords toArrayOfCoords(final Iterator<ICoordinate<Double>> coordinates, final boolean hasZ,
            final boolean hasM) {
        // An exhausted iterator yields an Array_Of_Coords with an empty point list rather than
        // null.
        final Array_Of_Coords ret = new Array_Of_Coords();
        while (coordinates.hasNext())
            ret.getPoints().add(toArrayOfDouble(coordinates.next(), hasZ, hasM));
        return ret;
    }

    /**
     * Creates a {@link Array_Of_Double} instance which contains the coordinate node values in X Y Z M order.
     *
     * @param coordinate
     *            {@link ICoordinate} which should be converted.
     * @param hasZ
     *            true if the resulting list should contain Z values.
     * @param hasM
     *            true if the resulting list should contain M values.
     * @return {@link Array_Of_Double}
     */
    private static Array_Of_Double toArrayOfDouble(final ICoordinate<Double> coordinate, final boolean hasZ,
            final boolean hasM) {
        // Values are written in X, Y, Z, M order, and Z is omitted when hasZ is false. With hasZ
        // false and hasM true, the M value sits at index 2, so readers must use the same flags to
        // find it.
        final Array_Of_Double ret = new Array_Of_Double();
        ret.getDoubles().add(coordinate.getX());
        ret.getDoubles().add(coordinate.getY());

        if (hasZ)
            ret.getDoubles().add(coordinate.getZ());

        if (hasM)
            ret.getDoubles().add(coordinate.getM());
        return ret;
    }

    private EsriGeometryAdapter() {
        //
    }

    /**
     * Maps the collection interfaces to the esri geometry enum. The polygon check comes before the
     * polyline check, so a type that implements both is reported as a polygon. Any other type, and
     * null, gives null.
     */
    public static Enum_Geometry_Type geometryType(final IPointColl geometry)
    {
        if (geometry instanceof IPointCollPolygon)
        {
            return Enum_Geometry_Type.ESRI_GEOMETRY_POLYGON;
        }
        else if (geometry instanceof IPointCollPolyline)
        {
            return Enum_Geometry_Type.ESRI_GEOMETRY_POLYLINE;
        }
        else if (geometry instanceof IPointCollSinglepoint)
        {
            return Enum_Geometry_Type.ESRI_GEOMETRY_POINT;
        }
        else if (geometry instanceof IPointCollMultipoint)
        {
            return Enum_Geometry_Type.ESRI_GEOMETRY_MULTIPOINT;
        }
        else
        {
            return null;
        }
    }


    /**
     * @param sr
     *            If specified it is written as spatial reference of the result.
     * @param geometry
     *            Source geometry which has to be converted to a rest geometry value object
     * @return {@link Type_Geometry} which contains the geometry values of the passed {@link IPointColl}.
     */
    public static Type_Geometry toEsriGeometry(final ISpatialReference sr, final IPointColl geometry) {
        if (geometry == null)
            throw new IllegalArgumentException("Point collection argument is missing!");

        Type_Geometry ret = null;

        // The flags are taken once from the whole collection and then applied to every part and
        // node, so all rings or paths in the result share one dimensionality.
        final boolean hasZ = IAxisAware.EGeometryStatus.hasSomeValues(geometry.getZStatus());
        final boolean hasM = IAxisAware.EGeometryStatus.hasSomeValues(geometry.getMStatus());

        if (geometry instanceof IPointCollPolygon) {
            final Type_Polygon polygon = new Type_Polygon();
            polygon.setHasZ(hasZ);
            polygon.setHasM(hasM);

            // A MapExtent is written as one ring taken straight from its point iterator, without
            // splitting it into single parts and without closing the ring.
            if (geometry instanceof MapExtent) {
                polygon.getRings().add(toArrayOfCoords(geometry.getPointCollIterator(), hasZ, hasM));
            } else {
                final List<? extends IPartCollSingle> singleParts = PartCollectionUtil.toSingleparts(geometry.getAsPartColl());
                for (IPartCollSingle singlePart : singleParts) {
                    // Each single part is closed before it is written, so every esri ring that is
                    // written ends on its first coordinate.
                    final IPointCollPolygon poly = ((IPointCollPolygon) singlePart).createClosedPolygon();
                    polygon.getRings().add(toArrayOfCoords(poly.getPointCollIterator(), hasZ, hasM));
                }
            }

            ret = polygon;
        } else if (geometry instanceof IPointCollPolyline) {
            final Type_Polyline polyline = new Type_Polyline();
            polyline.setHasZ(hasZ);
            polyline.setHasM(hasM);
            final List<? extends IPartCollSingle> partList = PartCollectionUtil.toSingleparts(geometry.getAsPartColl());
            for (IPartCollSingle line : partList) {
                // Consecutive duplicate coordinates are removed first. A part for which this
                // returns null is skipped, so the resulting path list can have fewer entries than
                // the source parts.
                final IPointCollPolyline aux = ((IPointCollPolyline) line).withoutDuplicateCoordinates();

                if (aux != null)
                    polyline.getPaths().add(toArrayOfCoords(aux.getPointCollIterator(), hasZ, hasM));
            }

            ret = polyline;
        } else if (geometry instanceof IPointCollSinglepoint)
		{
			final Type_Point point = new Type_Point();
			// A single point takes its Z and M status from its own coordinate rather than from the
			// collection flags, and sets hasZ and hasM only when a value is present.
			final ICoordinate coord = geometry.getFirstNode();
			point.setX((Double) coord.getX());
			point.setY((Double) coord.getY());

			if (IAxisAware.EGeometryStatus.hasSomeValues(coord.getZStatus())) {
				point.setZ((Double) coord.getValue(EAxis.Z));
				point.setHasZ(true);
			}

			if (IAxisAware.EGeometryStatus.hasSomeValues(coord.getMStatus())) {
				point.setM((Double) coord.getValue(EAxis.M));
				point.setHasM(true);
			}

			ret = point;
		} else if (geometry instanceof IPointCollMultipoint) {
            final Type_Multipoint multipoint = new Type_Multipoint();
            multipoint.setHasZ(hasZ);
            multipoint.setHasM(hasM);

            final Iterator<ICoordinate<Double>> coordinates = geometry.getPointCollIterator();
            while (coordinates.hasNext())
                multipoint.getPoints().add(toArrayOfDouble(coordinates.next(), hasZ, hasM));

            ret = multipoint;
        }

        // An unrecognised geometry type falls through with ret still null and is returned as null.
        // The explicit sr overrides the geometry's own reference; a mismatch is logged but never
        // rejected.
        if (ret != null && sr != null) {
            if (!SpatialReferences.isCompatible(sr, geometry.getSpatialReference())) {
                ThrowableUtil.logWarning(Logs.GEOSERVER, "a non-compatible spatial reference has been passed"
                        + " to the geometry rest adapter utility (explicit sr: " + SpatialReferences.cacheKey(sr) + ", geometry sr: "
                        + SpatialReferences.cacheKey(geometry.getSpatialReference()) + ")", null);
            }

            ret.setSpatialReference(toSpatialReference(sr));
        }
        return ret;
    }

    /**
     *
     * @param esriEnvelope
     *            Source instance containing the extent values which should be converted
     * @return {@link EnvelopeSyn} with the same extent and spatial reference data as the given {@link Type_Envelope}
     *         instance.
     */
    public static Optional<EnvelopeSyn> toEnvelopeSyn(final Type_Envelope esriEnvelope) {
        // A null envelope, or any NaN bound, gives an empty Optional rather than an exception.
        if (isInvalidEnvelope(esriEnvelope))
            return Optional.empty();

        final ICoordinate lowerBound = CoordinateBuilder
                .xy(esriEnvelope.getXmin(), esriEnvelope.getYmin()).build();

        final ICoordinate upperBound = CoordinateBuilder
                .xy(esriEnvelope.getXmax(), esriEnvelope.getYmax()).build();

        // The esri spatial reference is wrapped without being resolved. When it is absent, the
        // envelope has no reference.
        RestUnknownSystem sr = null;
        if (esriEnvelope.getSpatialReference() != null)
            sr = new RestUnknownSystem(esriEnvelope.getSpatialReference());

        return Optional.of(new EnvelopeSyn(lowerBound, upperBound, sr));
    }

    public static boolean isInvalidEnvelope(final Type_Envelope esriEnvelope) {
        return esriEnvelope == null || Double.isNaN(esriEnvelope.getXmin()) || Double.isNaN(esriEnvelope.getYmin())
                || Double.isNaN(esriEnvelope.getXmax()) || Double.isNaN(esriEnvelope.getYmax());
    }

    public static Type_Geotransformation_Syn toGeotransformationSyn(final CoordinateTransform transformation) {
        if (transformation == null)
            return null;

        final Type_Geotransformation_Syn ret = new Type_Geotransformation_Syn();

        if (!SpatialRefCache.isUndefinedCode(transformation.getDatumCode()))
            ret.setWkid(transformation.getDatumCode());

        if (transformation.getProjectionName() != null)
            ret.setWkt(transformation.getProjectionName());

        // The source system is read in the FORWARD direction, and the target is the source system
        // in the BACKWARD direction.
        final IGeographicCoordinateSystem source = transformation
                .getSourceSystem(CoordinateTransform.Direction.FORWARD);
        final IGeographicCoordinateSystem target = transformation
                .getSourceSystem(CoordinateTransform.Direction.BACKWARD);

        if (source != null)
            ret.setFrom_Sr(toSpatialReferenceSyn(source));

        if (target != null)
            ret.setTo_Sr(toSpatialReferenceSyn(target));

        return ret;
    }

    public static Type_Spatial_Reference_Syn toSpatialReferenceSyn(final ISpatialReference transformation) {
        if (transformation == null)
            return null;

        final Type_Spatial_Reference_Syn ret = new Type_Spatial_Reference_Syn();

        // A positive EPSG code is written as wkid. Otherwise, including for zero, only the WKT is
        // written, never both.
        if (transformation.getEPSGCode() > 0)
            ret.setWkid(transformation.getEPSGCode());
        else
            ret.setWkt(transformation.getWKT());

        return ret;
    }

    public static Type_Spatial_Reference toSpatialReference(final ISpatialReference sr) {
        if (sr == null)
            return null;

        final Type_Spatial_Reference ret = new Type_Spatial_Reference();

        // Same rule as above: wkid when the EPSG code is positive, otherwise WKT.
        if (sr.getEPSGCode() > 0)
            ret.setWkid(sr.getEPSGCode());
        else
            ret.setWkt(sr.getWKT());

        return ret;
    }

    public static Type_Spatial_Reference spatialReferenceFromWkid(final int wkid) {
        final Type_Spatial_Reference ret = new Type_Spatial_Reference();
        ret.setWkid(wkid);
        return ret;
    }

    public static Type_Spatial_Reference spatialReferenceFromWkt(final String wkt) {
        final Type_Spatial_Reference ret = new Type_Spatial_Reference();
        ret.setWkt(wkt);
        return ret;
    }

    /**
     *
     * @param feature
     *            {@link PolygonFeature} instance with the print area values which should be converted.
     * @param format
     *            which is used for the document creation.
     * @return {@link Type_Export_Options_Syn} which contains the print options of the given {@link PolygonFeature}
     *         instance.
     */
    public static Type_Export_Options_Syn toExportOptions(final PolygonFeature feature, final EImageFormat format)
    {
        final Type_Export_Options_Syn ret = new Type_Export_Options_Syn();
        // Output sizes are written as a two-element list, width first and then height.
        ret.getOutputSizes().add(feature.getWidth2());
        ret.getOutputSizes().add(feature.getHeight2());
        ret.setDpi(feature.getResolution().getDPI());
        ret.setFormat(format.getRestFormat());
        return ret;
    }

    /**
     * @param feature
     *            {@link PolygonFeature} which contains the view values.
     * @return {@link Type_Map_Options} of the given {@link PolygonFeature}.
     */
    public static Type_Map_Options toMapOptions(final PolygonFeature feature) {
        final Type_Map_Options ret = new Type_Map_Options();
        final Type_Spatial_Reference spatialReference = toSpatialReference(feature.getSpatialReference());
        ret.setExtent(toEsriEnvelope(feature.getEnvelope()));
        ret.setScale(feature.getScale2());
        ret.setRotation(feature.getCenter2().getRotation());
        ret.setSpatialReference(spatialReference);
        return ret;
    }

    /**
     * @param feature
     *            {@link PolygonFeature} which contains the view values.
     * @return {@link Type_Map_Options_Syn} of the given {@link PolygonFeature}: the values of
     *         {@link #toMapOptions(PolygonFeature)}, the map units per output pixel at the feature's scale and
     *         the centre the image is rotated about.
     */
    public static Type_Map_Options_Syn toMapOptionsSyn(final PolygonFeature feature) {
        final Type_Map_Options_Syn ret = new Type_Map_Options_Syn();
        final Type_Spatial_Reference spatialReference = toSpatialReference(feature.getSpatialReference());
        ret.setExtent(toEsriEnvelope(feature.getEnvelope()));
        ret.setScale(feature.getScale2());
        ret.setRotation(feature.getCenter2().getRotation());
        ret.setSpatialReference(spatialReference);
        ret.setResolution(UnitUtil.getUnitsPerDot(feature.getResolution(), feature.getUnit(), feature.getScale2()));
        final ICoordinate<Double> center = feature.getCenterCoordinate();
        final Type_Point point = new Type_Point();
        point.setX(center.getX());
        point.setY(center.getY());
        point.setSpatialReference(spatialReference);
        ret.setCenter(point);
        return ret;
    }

    /**
     * @param syn
     *            {@link EnvelopeSyn} containing the extent values.
     * @return {@link Type_Envelope} with the same extent and spatial reference values of the given {@link EnvelopeSyn}
     *         instance.
     */
    public static Type_Envelope toEsriEnvelope(final EnvelopeSyn syn) {
        final Type_Envelope ret = new Type_Envelope();
        // The casts assume both corners hold Double coordinates; another numeric type fails with a
        // ClassCastException.
        ret.setXmin(syn.getMin().getX());
        ret.setYmin(syn.getMin().getY());
        ret.setXmax(syn.getMax().getX());
        ret.setYmax(syn.getMax().getY());
        if (syn.getSpatialReference() != null)
            ret.setSpatialReference(toSpatialReference(syn.getSpatialReference()));
        return ret;
    }

    /**
     * Converts esri rest geometry instances to comm point collections.
     *
     * @param restGeometry
     *            Instance which has to be converted.
     * @return {@link IPointColl} geometry which contains the passed {@link Type_Geometry} values.
     */
    public static IPointColl toPointColl(final Type_Geometry restGeometry) {
        // A null or absent hasZ or hasM flag counts as false, and geodesy is always false on this
        // path. The geometry must not be null, because its flags are read before any type check.
        return toPointColl(restGeometry, Boolean.TRUE.equals(restGeometry.isHasZ()),
                Boolean.TRUE.equals(restGeometry.isHasM()), false);
    }

    /**
     * Converts esri rest geometry instances to comm point collections.
     *
     * @param restGeometry
     *            Instance which has to be converted.
     * @param hasZ
     *            if true the given esri instance contains Z values.
     * @param hasM
     *            if true the given esri instance contains M values.
     * @return {@link IPointColl} geometry which contains the passed {@link Type_Geometry} values.
     */
    public static IPointColl toPointColl(final Type_Geometry restGeometry, final boolean hasZ, final boolean hasM,
                                         final boolean geodesy) {
        ISpatialReference SR = null;
        if (restGeometry != null && restGeometry.getSpatialReference() != null)
            SR = SpatialReferences.fromTypeReference(restGeometry.getSpatialReference());

        if (restGeometry instanceof Type_Polygon) {
            final List<Array_Of_Coords> rings = ((Type_Polygon) restGeometry).getRings();
            final int partAmount = rings.size();

            // A polygon with no rings becomes an invalid point that still carries the spatial
            // reference, not null.
            if (partAmount < 1)
                return new PointCollInvalidPoint(SR);

            final List<IPartCollSingle> parts = new ArrayList<>();

            for (final Array_Of_Coords ring : rings) {
                final List<ICoordinate<Double>> nodes = toCoordinateList(ring, hasZ, hasM, geodesy);
                parts.add(PointCollPolygon.singlepart(nodes, SR));
            }

            // A single ring is returned as the singlepart itself. Only two or more rings produce a
            // multipart.
            if (partAmount == 1)
                return (IPointColl) parts.get(0);

            return PointCollPolygon.multipart(parts, SR);
        } else if (restGeometry instanceof Type_Polyline) {
            final Type_Polyline esriPolyline = (Type_Polyline) restGeometry;
            final int partsCount = esriPolyline.getPaths().size();
            // A polyline with no paths becomes an invalid point, the same as an empty polygon.
            if (partsCount < 1)
                return new PointCollInvalidPoint(SR);

            final List<IPartCollSingle> parts = new ArrayList<>();
            for (int i = 0; i < esriPolyline.getPaths().size(); i++) {
                final Array_Of_Coords coords = esriPolyline.getPaths().get(i);
                final List<ICoordinate<Double>> nodes = toCoordinateList(coords, hasZ, hasM, geodesy);
                parts.add(PointCollPolyline.singlepart(nodes, SR));
            }

            if (partsCount == 1)
                return (IPointColl) parts.get(0);

            return PointCollPolyline.multipart(parts, SR);
        } else if (restGeometry instanceof Type_Point) {
            final Type_Point esriPoint = (Type_Point) restGeometry;

            IPointColl ret = new PointCollInvalidPoint(SR);

            // A point is built when either X or Y is usable, not only when both are. NaN or null
            // in both leaves the invalid point.
            if (esriPoint.getX() != null && !Double.isNaN(esriPoint.getX()) ||
                    esriPoint.getY() != null && !Double.isNaN(esriPoint.getY())) {
                // For points, Z and M presence comes from the point's own values and flags; the
                // hasZ and hasM arguments are ignored here.
                final boolean hasZValues = hasZValues(esriPoint);
                final boolean hasMValues = hasMValues(esriPoint);

                ICoordinate<Double> corr = null;
                if (hasZValues && hasMValues) {
                    corr = CoordinateBuilder.xyzm(esriPoint.getX(), esriPoint.getY(), esriPoint.getZ(), esriPoint.getM())
                            .build();
                } else if (hasZValues) {
                    corr = CoordinateBuilder.xyz(esriPoint.getX(), esriPoint.getY(), esriPoint.getZ())
                            .build();
                } else if (hasMValues) {
                    corr = CoordinateBuilder.xym(esriPoint.getX(), esriPoint.getY(), esriPoint.getM())
                            .build();
                } else {
                    corr = CoordinateBuilder.xy(esriPoint.getX(), esriPoint.getY())
                            .build();
                }

                if (corr != null)
                    ret = PointCollPoint.singlepart(corr, SR);
            }
            return ret;
        } else if (restGeometry instanceof Type_Multipoint) {
            final List<Array_Of_Double> nodes = ((Type_Multipoint) restGeometry).getPoints();

            // An empty multipoint returns null, unlike the empty polygon and polyline cases, which
            // return an invalid point.
            if (nodes.size() < 1)
                return null;

            final List<ICoordinate<Double>> coords = new ArrayList<>();

            for (final Array_Of_Double point : nodes)
                coords.add(toCoordinate(point, hasZ, hasM, geodesy));

            return PointCollPoint.multipart(coords, SR);
        } else {
            // A null restGeometry reaches this branch and fails with a NullPointerException on
            // getClass.
            throw ThrowableUtil.create(String.format("unhandled geometry type (%s) ", restGeometry.getClass()), null);
        }
    }

    /**
     * @param esriGeometry
     *            esri restgeometry instance which should be investigated for Z values
     * @return true if the given geometry contains Z values
     */
    public static boolean hasZValues(final Type_Geometry esriGeometry) {
        // A true flag wins even when no value is present. Without the flag, only a point is
        // checked for a real, non-NaN value.
        if (esriGeometry.isHasZ() != null && Boolean.TRUE.equals(esriGeometry.isHasZ())) {
            return true;
        } else if (esriGeometry instanceof Type_Point) {
            final Type_Point pnt = (Type_Point) esriGeometry;
            return pnt.getZ() != null && !Double.isNaN(pnt.getZ());
        } else {
            return false;
        }
    }

    /**
     * @param esriGeometry
     *            esri restgeometry instance which should be investigated for M values
     * @return true if the given geometry contains M values
     */
    public static boolean hasMValues(final Type_Geometry esriGeometry) {
        // Same rule as hasZValues, applied to M.
        if (esriGeometry.isHasM() != null && Boolean.TRUE.equals(esriGeometry.isHasM())) {
            return true;
        } else if (esriGeometry instanceof Type_Point) {
            final Type_Point pnt = (Type_Point) esriGeometry;
            return pnt.getM() != null && !Double.isNaN(pnt.getM());
        } else {
            return false;
        }
    }

    /**
     * @param unit
     *            enum containing the definition of a rest supported length unit.
     * @return esri rest code of the given lengthUnit
     */
    public static Integer lengthUnitToEsriCode(final LengthUnit unit) {
        return unit.getEsriSrUnit();
    }

    public static Editability toEditabilityStatus(Enum_Editability status) {
        // A null status fails with a NullPointerException before any case is matched.
        switch (status) {
            case EDITABLE:
                return Editability.EDITABLE;
            case NOT___EDITABLE___CACHE:
                return Editability.NOT_EDITABLE_CACHE;
            case NOT___EDITABLE___GEOMETRY___TYPE:
                return Editability.NOT_EDITABLE_GEOMETRY_TYPE;
            case NOT___EDITABLE___LICENSE:
                return Editability.NOT_EDITABLE_LICENSE;
            case NOT___EDITABLE___READONLY:
                return Editability.NOT_EDITABLE_READONLY;
            case NOT___EDITABLE___WORKSPACE:
                return Editability.NOT_EDITABLE_WORKSPACE;
            case NOT___EDITABLE___MISCONFIGURED:
                return Editability.NOT_EDITABLE_MISCONFIGURED;
            case NOT___EDITABLE___UNKNOWN:
                return Editability.NOT_EDITABLE_UNKNOWN;
            default:
                throw ThrowableUtil.create(
                        String.format("not supported REST editability type (%s) ", status.name().getClass()), null);
        }
    }

}
