/*
 * Exposes feature editing against a REST map service by turning each editing call into a request
 * object from the edit package. Every method builds its request around the one map service given
 * at construction, calls execute, and only then reads the request's result getters. Single-query
 * calls wrap the query in a one-element list. The multi-result calls return an EnumMap keyed by
 * edit action.
 */
package com.tormerel.functions.geoserver.agsrest.map.editing;

import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.edit.ApplyEditsRequest;
import com.tormerel.functions.geoserver.agsrest.map.edit.CheckLayersEditability;
import com.tormerel.functions.geoserver.agsrest.map.edit.CopyFeatures;
import com.tormerel.functions.geoserver.agsrest.map.edit.CreateFeatures;
import com.tormerel.functions.geoserver.agsrest.map.edit.DeleteFeatures;
import com.tormerel.functions.geoserver.agsrest.map.edit.SplitFeatures;
import com.tormerel.functions.geoserver.agsrest.map.edit.UpdateFeatures;
import com.tormerel.functions.impl.editing.EditingService;
import com.tormerel.functions.impl.editing.action.EditAction2;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class RestEditingService implements EditingService {
   /**
    * Shared by every request this instance builds; it is also the only state used for equality and
    * hashing.
    */
   private final MapServiceRest mapService;

   public RestEditingService(MapServiceRest mapService) {
      this.mapService = mapService;
   }

   /**
    * Two instances are equal exactly when their map services are equal; any other type, or null,
    * gives false.
    */
   @Override
   public boolean equals(Object other) {
      return other instanceof RestEditingService ? this.mapService.equals(((RestEditingService)other).mapService) : false;
   }

   @Override
   public int hashCode() {
      return this.mapService.hashCode();
   }

   /**
    * Each single-result method runs the same three steps: build the request, execute it, then read
    * getEditResults. Reading results before execute is never done here.
    */
   @Override
   public List<Type_Edit_Result> updateFeatures(UserLayerEditQuery<EditDimensionQuery> query) {
      UpdateFeatures request = new UpdateFeatures(this.mapService, Arrays.asList(query));
      request.execute();
      return request.getEditResults();
   }

   @Override
   public List<Type_Edit_Result> createFeatures(UserLayerEditQuery<EditDimensionQuery> query) {
      CreateFeatures request = new CreateFeatures(this.mapService, Arrays.asList(query));
      request.execute();
      return request.getEditResults();
   }

   @Override
   public List<Type_Edit_Result> deleteFeatures(UserLayerEditQuery<EditDimensionQuery> query) {
      DeleteFeatures request = new DeleteFeatures(this.mapService, Arrays.asList(query));
      request.execute();
      return request.getEditResults();
   }

   /**
    * Runs a CopyFeatures request rather than a CreateFeatures one; only its getEditResults list is
    * returned.
    */
   @Override
   public List<Type_Edit_Result> applyCreate(UserLayerEditQuery<EditDimensionQuery> query) {
      CopyFeatures request = new CopyFeatures(this.mapService, Arrays.asList(query));
      request.execute();
      return request.getEditResults();
   }

   /**
    * Runs a SplitFeatures request with the feature set id and features. Its two result lists go
    * under CREATE and DELETE, and the map has no UPDATE key.
    */
   @Override
   public Map<EditAction2, List<Type_Edit_Result>> deleteFeatures(UserLayerEditQuery<EditDimensionQuery> query, String featureSetId, List<Feature> features) {
      Map results = new EnumMap(EditAction2.class);
      SplitFeatures request = new SplitFeatures(this.mapService, Arrays.asList(query), featureSetId, features);
      request.execute();
      results.put(EditAction2.CREATE, request.getEditResults());
      results.put(EditAction2.DELETE, request.getEditResults2());
      return results;
   }

   /**
    * The three queries go to ApplyEditsRequest in the order given, with the rollback flag passed
    * through unchanged. The returned map always holds the CREATE, UPDATE and DELETE keys, each
    * filled from the matching getter after execute.
    */
   @Override
   public EnumMap<EditAction2, List<Type_Edit_Result>> applyEdits(UserLayerEditQuery<EditDimensionQuery> firstQuery, UserLayerEditQuery<EditDimensionQuery> secondQuery, UserLayerEditQuery<EditDimensionQuery> thirdQuery, boolean rollbackOnFailure) {
      EnumMap results = new EnumMap(EditAction2.class);
      ApplyEditsRequest request = new ApplyEditsRequest(this.mapService, firstQuery, secondQuery, thirdQuery, rollbackOnFailure);
      request.execute();
      results.put(EditAction2.CREATE, request.getCreates());
      results.put(EditAction2.UPDATE, request.getUpdates());
      results.put(EditAction2.DELETE, request.getDeletes());
      return results;
   }

   /**
    * Only runs a CheckLayersEditability request over the queries. No result is read, so any effect
    * comes from execute itself.
    */
   @Override
   public void applyChanges(List<EditDimensionQuery> queries) {
      CheckLayersEditability request = new CheckLayersEditability(this.mapService, queries);
      request.execute();
   }
}
