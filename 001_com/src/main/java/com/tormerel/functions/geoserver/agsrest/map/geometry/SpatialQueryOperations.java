/*
 * Merges the geometries of two features from one edit layer, or unions lists of geometries, using
 * the current map service context's primary spatial reference. Both merge methods check that the
 * layer's adapter is a REST map service, describe the two features with NO_GEOMETRY mode, and
 * fetch each geometry through the layer. They then combine the two geometries in the given order.
 * The methods differ only in the union they call.
 */
package com.tormerel.functions.geoserver.agsrest.map.geometry;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.FeatureMergeResult;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base2.AbstractRestContext;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.geoprocessing.merge.GeometryMerger;
import com.tormerel.functions.impl.geoprocessing.merge.GeometryUnion;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

import java.util.Arrays;
import java.util.List;

public class SpatialQueryOperations extends AbstractRestContext {
   private SpatialQueryOperations(TokenServiceConnection connection) {
      super(connection);
   }

   public static SpatialQueryOperations create(TokenServiceConnection connection) {
      return new SpatialQueryOperations(connection);
   }

   /**
    * Unions through unionList, passing the edit layer config's merge-adjacent-objects-only flag as
    * adjacentOnly.
    */
   public <T extends ServiceType, G extends IPointColl> FeatureMergeResult<T, G> mergeAdjacentQueries(EditLayer<?> layer, String firstFeatureId, String secondFeatureId) {
      if (!(layer.getAdapter() instanceof MapServiceRest)) {
         // Any adapter that is not a MapServiceRest is rejected before any feature is read.
         throw new IllegalArgumentException("Not supported type of map service (" + layer.getAdapter().getIdentifier() + "). Map service REST required!");
      } else {
         FeatureDescription first = new FeatureDescription((String)null, layer.getIdentifier(), firstFeatureId, QueryGeometryMode.NO_GEOMETRY);
         FeatureDescription second = new FeatureDescription((String)null, layer.getIdentifier(), secondFeatureId, QueryGeometryMode.NO_GEOMETRY);
         IPointColl firstGeometry = layer.getFeatureGeometry(first);
         IPointColl secondGeometry = layer.getFeatureGeometry(second);
         IPointColl merged = this.unionList(Arrays.asList(firstGeometry, secondGeometry), layer.getEditLayerConfig().isMerge_Adjacent_Objects_Only());
         // The merged geometry is cast to the caller's G without a check, together with both
         // feature descriptions.
         return new FeatureMergeResult<>(first, second, (G) merged);
      }
   }

   /**
    * Same steps as mergeAdjacentQueries, but the union goes through unionAll, which has no
    * adjacency flag.
    */
   public <T extends ServiceType, G extends IPointColl> FeatureMergeResult<T, G> mergeQueryResults(EditLayer<?> layer, String firstFeatureId, String secondFeatureId) {
      if (!(layer.getAdapter() instanceof MapServiceRest)) {
         throw new IllegalArgumentException("Not supported type of map service (" + layer.getAdapter().getIdentifier() + "). Map service REST required!");
      } else {
         FeatureDescription first = new FeatureDescription((String)null, layer.getIdentifier(), firstFeatureId, QueryGeometryMode.NO_GEOMETRY);
         FeatureDescription second = new FeatureDescription((String)null, layer.getIdentifier(), secondFeatureId, QueryGeometryMode.NO_GEOMETRY);
         IPointColl firstGeometry = layer.getFeatureGeometry(first);
         IPointColl secondGeometry = layer.getFeatureGeometry(second);
         IPointColl merged = this.unionAll(Arrays.asList(firstGeometry, secondGeometry));
         return new FeatureMergeResult<>(first, second, (G) merged);
      }
   }

   public <G extends IPointColl> G unionList(List<G> geometries, boolean adjacentOnly) {
      // Needs a current MapServiceContext. GeometryUnion receives this context's drawing info
      // along with the reference and flag.
      ISpatialReference reference = MapServiceContext.getCurrent().getPrimarySpatialReference();
      return (G)GeometryUnion.union(this.getDrawingInfo(), (List)geometries, reference, adjacentOnly);
   }

   public <G extends IPointColl> G unionAll(List<G> geometries) {
      // Unlike unionList, no drawing info is passed: GeometryMerger gets only the geometries and
      // the current primary spatial reference.
      return (G)GeometryMerger.merge((List)geometries, MapServiceContext.getCurrent().getPrimarySpatialReference());
   }
}
