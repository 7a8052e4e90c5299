/*
 * Finds the features of a layer nearest to one point by searching in growing circles. It counts
 * the features inside a circle around the point and widens the radius until the count reaches the
 * wanted number or the pass limit is hit. It then queries those features, collects their
 * primary-key values, asks the service for distances to the point and wraps everything in a
 * NeighbourResult. A null return means nothing was found.
 */
package com.tormerel.functions.impl.neighbour.search;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollCircle;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.Column;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.access.cursor.CursorAdapter;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.LayerResultQueryDesc;
import com.tormerel.functions.impl.querying.builder.QueryCollection;
import com.tormerel.functions.impl.querying.builder.QueryFactory;
import com.tormerel.functions.units.length.LengthValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class NeighbourSearch {
        
    /**
     * The first radius is maxDistance divided by this value.
     */
    private static final double INITIAL_DIVISOR = 8;
    
    /**
     * Passes run for i from 0 up to this value, seven in all.
     */
    private static final int MAX_ITERATIONS = 6;
    
    /**
     * Throws unless the geometry holds exactly one point and the layer source resolves to a
     * QueryableLayer.
     */
    public static NeighbourResult findNeighbour(final IPointColl point, 
            final LayerResultQueryDesc request, final ConfigurableUserLayer configurableUserLayer, 
            final LengthValue maxDistance, final int maxResultCount) {
        
        if (point.getPointCount() != 1) {
            throw ThrowableUtil.createRuntimeException("invalid collection for neighbour search - one point expected, found points: " 
                    + point.getPointCount(), null);
        }
        
        final LayerSource<?> serviceDesc = request.getLayerSource();
        
        final SpatialLayer spatialLayer = ServiceResolver.INSTANCE.getAvailableService(serviceDesc);
        if (!(spatialLayer instanceof QueryableLayer)) {
            throw ThrowableUtil.createRuntimeException("service can not handle features: " + spatialLayer, null);
        }

        final QueryableLayer featureService = (QueryableLayer) spatialLayer;

        final DynamicLayer dynamicMapServiceConfig = configurableUserLayer.getServiceConfig().getDynamicLayer();
        
        // begin with circles around this point
        final ICoordinate startingPoint = point.getPointCollIterator().next();
        
        // ..calc length unit, standard start value
        final Distance distance = new Distance(maxDistance, spatialLayer.getLengthUnit()).divideBy(INITIAL_DIVISOR);
        
        // With a maxDistance of 800, the start radius is 100. Six factors of root two give 8, so
        // the seventh and last pass (i = 6) would search at 800, the configured maximum.
        final double sqrtTwo = Math.sqrt(2.0);
        
        // widen the circle until enough features are found

        for (int i = 0; i <= MAX_ITERATIONS; i++) {
            // create a circle
            final PointCollCircle radiusCircle = 
                    new PointCollCircle(startingPoint, distance.getValue(), point.getSpatialReference());
            
            // build query
            final QueryCollection queryCollection = QueryFactory.create(request);
            queryCollection.setGeometry(radiusCircle);

            // query the map service for feature size
            final int resultCount = (Integer) featureService.countByQuery(queryCollection).get(request);
            
            // if size < max in neighbour config / layer group, run next search with greater radius. 
            // if the max number of iterations is reached, we use whatever result we get
            if (resultCount >= maxResultCount || i == MAX_ITERATIONS && resultCount > 0) {
                // For example, a limit of 10 with 25 found gives 10; a last pass that finds 3
                // gives 3.
                final int maxSearchCount = Math.min(maxResultCount, resultCount);

                // This sets the limit on the caller's request description, which is also stored in
                // the result.
                request.getQueryOptions().setMaxResults(maxSearchCount);
                // build query
                final QueryCollection queryCollectionPopulated = QueryFactory.create(request);
                queryCollectionPopulated.setGeometry(radiusCircle);

                final Cursor featureIter = 
                        (Cursor) featureService.queryFeatures(queryCollectionPopulated).get(request);
                
                if (featureIter != null && !featureIter.isEmpty()) {
                    List<String> validIdArray = new ArrayList<>();

                    final Column primaryColumn = featureIter.getMetaData().getPrimaryColumn();

                    // moveToFirst comes before the do-while so the first row is read. The isEmpty
                    // check above guarantees at least one row.
                    featureIter.moveToFirst();
                    do {
                        Object codeCell = featureIter.getCurrentRow().getCell(primaryColumn);
                        validIdArray.add(codeCell.toString());
                    } while (featureIter.moveToNext());
                    
                    // The collected id strings and the same limit go to findRelationship, which
                    // returns distances relative to the original point.
                    final LayerQueryResult queryResult = new LayerQueryResult(dynamicMapServiceConfig, serviceDesc, validIdArray);
                    queryResult.getQueryOptions().setMaxResults(maxSearchCount);
                    
                    final Map<String, Distance> distanceMap = featureService.findRelationship(queryResult, point);

                    final Cursor featureIterator = CursorAdapter.adapt(featureIter, request);
                    
                    // Records the request's layer in LogContext under LockType.RESOURCE before the
                    // result is built.
                    LogContext.set(LockType.RESOURCE, request.getLayer().toString());
                    
                    final NeighbourResult result = new NeighbourResult(request, serviceDesc, maxSearchCount);
                    result.setPrimaryColumn(primaryColumn);
                    result.setDistanceMap(distanceMap);
                    result.setFeatureIterator(featureIterator);
                    return result;
                } else {
                    // A null or empty cursor ends the search with null, with no further widening.
                    return null;
                }
            } else {
                // multiplyWith is applied to distance with the square root of two; as a radius
                // factor, this doubles a circle's area.
                distance.multiplyWith(sqrtTwo);
            }
        }
        
        // Reached only when the last pass counted zero features.
        return null;
    }
}
