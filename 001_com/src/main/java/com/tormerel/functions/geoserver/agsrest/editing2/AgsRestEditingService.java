/*
 * A single shared edit service that sends edits to a REST feature service. For each request it
 * builds an edit-operation object, executes it and returns the results that object collected. The
 * target service is read from the request's user layer, which is cast to AgsRestEditableLayer, so
 * other layer types fail with ClassCastException. Creating by copy first queries features from the
 * layer's map service and then copies them into the feature service. Editability refresh marks a
 * layer editable when its service resource reports EDITING capability.
 */
package com.tormerel.functions.geoserver.agsrest.editing2;

import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.feat.Type_Edit_Result;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.editing.EditServiceRest;
import com.tormerel.functions.geoserver.agsrest.editing.EditabilityInfoRest;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureLayerEdits;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.editing.layer.AgsRestEditableLayer;
import com.tormerel.functions.geoserver.agsrest.resource.LayerResource;
import com.tormerel.functions.geoserver.agsrest.applyedits.ApplyEditsOperation;
import com.tormerel.functions.geoserver.agsrest.applyedits.CopyFeatures;
import com.tormerel.functions.geoserver.agsrest.applyedits.CreateFeatures;
import com.tormerel.functions.geoserver.agsrest.applyedits.DeleteFeatures;
import com.tormerel.functions.geoserver.agsrest.applyedits.MergeFeatures;
import com.tormerel.functions.geoserver.agsrest.applyedits.UpdateFeatures;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.QueryBuilder;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.editing.EditingService;
import com.tormerel.functions.impl.editing.action.EditAction2;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.editability.Editability;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class AgsRestEditingService implements EditingService {

	
	private static AgsRestEditingService instance;
	

	private AgsRestEditingService() {}
	

	/**
	 * Created on the first call and returned on every later call; the instance holds no state.
	 */
	public static AgsRestEditingService getInstance() {
		if(instance == null)
			instance = new AgsRestEditingService();
		
		return instance;
	}
	
	
	
	
	@Override
	public List<Type_Edit_Result> updateFeatures(UserLayerEditQuery<EditDimensionQuery> userEditQuery) {
		
		// Each single-action method follows the same order: build the operation with the layer's
		// feature service, execute it, then read its results, which are only filled once execute
		// has run.
		UpdateFeatures action = new UpdateFeatures(
				getService(userEditQuery), userEditQuery
		);

		action.execute();
		
		return action.getEditResults();
	}
	
	
	
	
	/**
	 * The service is null when the editable layer had no mapping.
	 */
	private static RestFeatureService getService(UserLayerEditQuery<EditDimensionQuery> userEditQuery) {
		return ( (AgsRestEditableLayer) userEditQuery.getUserLayer() ).getFeatureService();
	}
	
	
	
	
	
	@Override
	public List<Type_Edit_Result> createFeatures(UserLayerEditQuery<EditDimensionQuery> userEditQuery) {
		
		CreateFeatures action = new CreateFeatures(
				getService(userEditQuery), userEditQuery
		);
		
		action.execute();
		
		return action.getEditResults();
	}
	
	
	
	
	
	@Override
	public List<Type_Edit_Result> deleteFeatures(UserLayerEditQuery<EditDimensionQuery> userEditQuery) {
		
		DeleteFeatures action = new DeleteFeatures(
				getService(userEditQuery), userEditQuery
		);
		
		action.execute();
		
		return action.getEditResults();
	}
	
	
	
	
	
	@Override
	public List<Type_Edit_Result> applyCreate(UserLayerEditQuery<EditDimensionQuery> editQuery) {
		
		// The query config derived from the edit request selects which features of the origin
		// layer are read; the layer's adapter must be a MapServiceRest.
		final ResultFieldsQueryConfig queryCfg = EditServiceRest.createQuery(editQuery);
		
		//query the features of the origin layer
		final FeaturesQuery origin = new QueryBuilder().setService(
				(MapServiceRest) editQuery.getUserLayer().getAdapter()
			).setDescription(queryCfg)
			
			.setUseMargin(true)
				
		.build();
			
		origin.execute();
		
		
		//copy the queried features into the feature service
		final CopyFeatures copying = new CopyFeatures(
				getService(editQuery), editQuery,
				origin.getObjectIdFieldName(), 
				origin.getFeatures2()
		);
		
		// The object id field name from the origin query is passed to the copy together with the
		// queried features.
		copying.execute();
		
		return copying.getEditResults();
	}
	
	
	
	
	
	/**
	 * Despite its name, this overload runs a merge. The merge's edit results go under CREATE and
	 * its findTokenAuthority() results under DELETE, and no UPDATE key is set.
	 */
	@Override
	public Map<EditAction2, List<Type_Edit_Result>> deleteFeatures(UserLayerEditQuery<EditDimensionQuery> editQuery, String idField, List<Feature> features) {
		
		final EnumMap<EditAction2, List<Type_Edit_Result>> results = new EnumMap<>(EditAction2.class);
		
		final MergeFeatures merging = new MergeFeatures(
				getService(editQuery), editQuery, idField, features
		);
		
		merging.execute();
		
		results.put(EditAction2.CREATE,	merging.getEditResults());
		results.put(EditAction2.DELETE,	merging.findTokenAuthority());
		
		return results;
	};

	
	
	
	
	
	@Override
    public EnumMap<EditAction2, List<Type_Edit_Result>> applyEdits(
    		UserLayerEditQuery<EditDimensionQuery> createEdits,
    		UserLayerEditQuery<EditDimensionQuery> updateEdits,
    		UserLayerEditQuery<EditDimensionQuery> deleteEdits, 
    		boolean rollback
	) {
    	
    	final EnumMap<EditAction2, List<Type_Edit_Result>> results = new EnumMap<>(EditAction2.class);
    	
    	
    	// One feature service is chosen from the three queries, and all three edit sets go to it
    	// in a single operation with the given rollback flag.
    	final RestFeatureService feature_service = FeatureLayerEdits.getFeatureService(
				createEdits, updateEdits, deleteEdits
		);
    	
    	
    	final ApplyEditsOperation action = new ApplyEditsOperation(
    			feature_service, 
    			createEdits, updateEdits, deleteEdits, rollback
		);
    	
    	action.execute();
    	
    	
    	
    	// CREATE results come from findTokenAuthority(), unlike UPDATE and DELETE, which use their
    	// own getters.
    	results.put(EditAction2.CREATE, action.findTokenAuthority());
    	results.put(EditAction2.UPDATE, action.getUpdateResults());
    	results.put(EditAction2.DELETE, action.getDeleteResults());
    	
    	
    	return results;
    };
	
	
	
	
	
	@Override
    public void applyChanges(List<EditDimensionQuery> editables) {
		
		// Sends one layer-resource request per editable. A layer whose capabilities lack EDITING
		// keeps its existing editability info, and the column is cast to FeatureLayerRest.
		for(EditDimensionQuery editable : editables) {
			
			final LayerResource resource = new LayerResource(
					getServiceOf(editable), 
					IdentifierFactory.viewIdentifierText( editable.getColumn2().getNewGenIdentifier() )
			);
			resource.execute();
				    
			
			if(resource.processResponse().getCapabilities().contains(Enum_Capability.EDITING)) {
				
				( (FeatureLayerRest) editable.getColumn2()
						).setEditabilityInfo(new EditabilityInfoRest(Editability.EDITABLE,
						(FeatureLayerRest) editable.getColumn2()
				)); 
				
			}
		}
		
    }
	
	
	
	
	
	private static RestFeatureService getServiceOf(EditDimensionQuery editable) {
		return ( (AgsRestEditableLayer) editable.getUserLayer() ).getFeatureService();
	}
	
	
	
	
	
	/**
	 * Performs the same check for a single table layer, using the layer's own service, which must
	 * be a RestFeatureService.
	 */
	public static void updateEditability(AbstractRestTableLayer resource) {
		
		final RestFeatureService service = ( (RestFeatureService) resource.getService() );
		
		final LayerResource layer_resource = new LayerResource(
				service, 
				IdentifierFactory.viewIdentifierText( resource.getNewGenIdentifier() )
		);
		
		layer_resource.execute();
			    
		
		if(layer_resource.processResponse().getCapabilities().contains(Enum_Capability.EDITING)) {
			
			resource.setEditabilityInfo(new EditabilityInfoRest(Editability.EDITABLE, resource) 
			);
			
		}
	
	}
	
}
