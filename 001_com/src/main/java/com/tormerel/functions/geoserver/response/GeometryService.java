/*
 * Contract for a GIS service offering geometry operations on IPointColl types. These cover
 * projection between spatial references, offsetting, distance measurement, building and exploding
 * multiparts, clipping, union and merging. It also loads an EditLayer's features or table into a
 * FeatureMergeResult typed to LocalServiceType. The generic methods return the caller's own
 * IPointColl subtype, either directly or inside a GeometryCollection. Two projection methods are
 * deprecated. projectPoints instead takes a whole collection and receives the transform and its
 * direction together as a Pair.
 */
package com.tormerel.functions.geoserver.response;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.config.project.Explode_Multipart_Mode_List;
import com.tormerel.functions.geoserver.CoordinateTransform;
import com.tormerel.functions.geoserver.FeatureMergeResult;
import com.tormerel.functions.geoserver.GeometryCollection;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.crs.TransformProjection;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public interface GeometryService<T extends ServiceType>
        extends GisService<T> {
    /**
     * Deprecated; projects one point collection with a TransformProjection in the given direction
     * and returns the same subtype P.
     */
    @Deprecated
    <P extends IPointColl> P projectPoint(TransformProjection projection,
                                          CoordinateTransform.Direction direction,
                                          P peer);

    /**
     * Deprecated; takes the target SRID as a plain int alongside an ISpatialReference and returns
     * a list of the same subtype.
     */
    @Deprecated
    <P extends IPointColl> List<P> projectPointList(int targetSrid,
                                                    ISpatialReference loader,
                                                    CoordinateTransform.Direction direction,
                                                    List<P> features);

    <P extends IPointColl> Map<P, P> projectPoints(Collection<P> features,
                                                   ISpatialReference target,
                                                   ISpatialReference file,
                                                   Pair<CoordinateTransform, CoordinateTransform.Direction> direction);

    /**
     * Takes a list of point collections and a single Distance, and returns one IPointColl.
     */
    IPointColl offsetPoints(List<IPointColl> units,
                            Distance offset);

    /**
     * Takes both geometries, their spatial reference and a LengthUnit, and returns a Distance.
     */
    Distance measureDistance(IPointColl start,
                             IPointColl  end,
                             ISpatialReference spatialReference,
                             LengthUnit levels);

    /**
     * Combines a list of point collections and one further point collection into a PartCollMixed
     * in the given reference.
     */
    PartCollMixed buildMultipart(ISpatialReference reference,
                                 List<IPointColl> startpoint,
                                 IPointColl  nextpoint);

    <G extends IPointColl> GeometryCollection<G> clipToPolyline(G polyline,
                                                        IPointCollPolyline input);

    <T extends IPointColl, D extends IPointColl> GeometryCollection<T> unionGeometries(T geometry,
                                                                           D secondGeometry);

    <G extends IPointColl> GeometryCollection<G> explodeMultipart(G multipart,
                                                          Explode_Multipart_Mode_List mode);

    <G extends IPointColl> FeatureMergeResult<LocalServiceType, G> loadFeatureLayer(EditLayer<?> source,
                                                                                    String envelope,
                                                                                    String batches);

    <G extends IPointColl> FeatureMergeResult<LocalServiceType, G> loadFeatureTable(EditLayer<?> layer,
                                                                                    String start,
                                                                                    String end);

    <G extends IPointColl> G mergeGeometries(List<G> input,
                                             boolean wrapMultipart);

    <G extends IPointColl> G mergeAllGeometries(List<G> sketched);
}
