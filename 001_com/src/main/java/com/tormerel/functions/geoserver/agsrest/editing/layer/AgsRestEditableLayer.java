/*
 * An editable layer backed by a REST feature service. During construction it finds that service
 * through the edit layer's feature-layer-id mapping. It then sets each edit field's permission and
 * enabled flag from the matching column of the service layer that has the same name as the feature
 * layer, and finally builds a template loader. Setup steps and per-field outcomes are recorded in
 * a timed action instead of being thrown, so one failing field does not stop the others.
 * Refetching a feature queries the service when it advertises QUERY capability, and otherwise uses
 * the base refetch.
 */
package com.tormerel.functions.geoserver.agsrest.editing.layer;

import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.resources.layer.LayerRights;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.tristate.TriState;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceFactory;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.featuretemplates.FeatureTemplateLoader;
import com.tormerel.functions.geoserver.agsrest.featuretemplates.TemplateValidator;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;

import java.util.List;
import java.util.Set;

public class AgsRestEditableLayer extends EditLayer<LocalServiceType> {

	
	/**
	 * Null when the edit layer config has no mapping; then every field skips the editability
	 * update and refetch uses the base implementation.
	 */
	private final RestFeatureService featureService;
	private final FeatureTemplateLoader templateLoader;


	
	public AgsRestEditableLayer(ProjectSession project, EDITLAYER_Config editLayer, 
    		ServiceSource<LocalServiceType> source, LayerRights access_info,
    		Layer2<LocalServiceType> descriptor
	) {
		
		super(project, editLayer, source, access_info, descriptor);
		
		// The timer is closed when setup ends, including when resolving the service throws.
		try (final TimedAction timer = new TimedAction(describe(), Logs.FUNCTIONS_EDITING)) {
			/* setup feature service and templates */
		
			this.featureService = resolveFeatureService(editLayer);
			timer.record("featureService: "+ getFeatureService());
			
			// Must run after featureService is assigned, because updateField returns at once for
			// every field while getFeatureService() is null.
			evaluateEditability(timer);
		
			// Receives this layer only after field permissions and flags have been applied.
			this.templateLoader = new FeatureTemplateLoader(this);

			timer.record(toString() +", done!");
		}
	}



	public List<TemplateValidator> getTemplates() {
		return templateLoader.getTemplates();
	}
	
	
	
	
	@Override
	public int hashCode() {
		// Combines the base hash with the service's hash, counting a null service as 0, to stay
		// consistent with equals.
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result 
				+ ( (featureService == null) ? 0 : featureService.hashCode() );
		
		return result;
	}



	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		
		if (!super.equals(obj)) return false;
		
		// Requires the same concrete class, so an instance of a subclass never equals an instance
		// of this class.
		if (getClass() != obj.getClass()) return false;
		
		AgsRestEditableLayer other = (AgsRestEditableLayer) obj;
		
		// A null service matches only another null service.
		if (featureService == null) { 
		
			if (other.featureService != null)
				return false;
		
		} else if (!featureService.equals(other.featureService))
			return false;
		
		return super.equals(other);
	}



	
	
	/**
	 * Returns null when there is no mapping. Otherwise the mapping and its map service reference
	 * are cast to their feature-mapping and feature-service config types, so any other type throws
	 * ClassCastException. The factory builds a descriptor from that config, and the dispatcher
	 * returns the service for it.
	 */
	private static RestFeatureService resolveFeatureService(EDITLAYER_Config editLayer) {
		
		if(editLayer.getRef_Feature_Layerid_Mapping() == null)
			return null;
		
		
		AGS_FEATURE_SERVICE_Config mapService = (AGS_FEATURE_SERVICE_Config) ( (FEATURE_LAYERID_MAPPING_Config) editLayer.getRef_Feature_Layerid_Mapping() ).getRef_Mapservice();
		
		return (RestFeatureService) ServiceDispatcher.INSTANCE.getService(FeatureServiceFactory.create(mapService));
	}
	
	
	
	
	
	private void evaluateEditability(TimedAction action) {
		
		// Read once and shared by every field, so the lookup is not repeated per field.
		final Set<String> assigned_fields = getTopologyFields();
		
		
		for(EditInputField<LocalServiceType> field : getEditFields()) {
			updateField(action, field, assigned_fields);
		}
		
	}
	
	
	
	
	
	private void updateField(TimedAction action, EditInputField<LocalServiceType> field, Set<String> assigned_fields) {
		
		if(getFeatureService() == null)
			return;
		
		
		action.recordNested(String.format("Updating editability and nullability of the field '%s' using associated feature service...", field.getIdentifier()));
		
		
		try {
			
			// The service layer is matched by the feature layer's name, not its id.
			final AResourceLayerRest related = getFeatureService(
					).findLayerByName(getFeatureLayer().getName()
			);
			
			
			// A missing layer and a layer that is not a feature layer are treated alike; either
			// one disables the field.
			if(isLayerMissing(related)) {
				
				field.setPermission(new TriState(false, 
						"Field editing disabled, because there isn't the same layer in the associated feature service." ));
			
				action.recordNested(field.getPermission().getNote());
				return ;
			}
				
			// The column is looked up by the field's identifier rather than by its name.
			final AbstractRestField column = findFieldColumn(field, related);
			
			
			if(column == null) {
				
				field.setPermission(new TriState(false,
						"Field editing disabled, because there isn't the same field in the associated feature service. For example when having a layer with joined fields, feature service editing of the fields is disabled." ));

				action.recordNested(field.getPermission().getNote());
				return ;
				
			} else {
				applyFieldEditability(action, assigned_fields, column, field);
				
				applyNullability(action, column, field);
			}
			
			
			
		} catch(Exception e) {		
			// The exception is only recorded, so the field keeps whatever the steps before the
			// failure set.
			action.recordNested(String.format("Failed: %s", e));
		}
		
		
	}
	
	
	
	
	
	/**
	 * A field named in assigned_fields gets a false default permission, but its current permission
	 * is still replaced by the column's editability. For example, a topology-assigned field whose
	 * column is editable ends with an editable permission and a non-editable default.
	 */
	protected static void applyFieldEditability(TimedAction action, Set<String> assigned_fields,
			AbstractRestField column, EditInputField<LocalServiceType> field
	) {
		
		if(assigned_fields.contains(field.getName())) {
			
			field.setDefaultPermission(new TriState(false, 
					"the field values are set in background using object assignment from another field"));
		}
		
		
		logChange(action, "editability", field.getPermission(), column.getEditability()); 
		
		field.setPermission( column.getEditability() );
		
	}
	
	
	
	
	
	/**
	 * The field's enabled flag is taken from the column's nullability. The log compares the
	 * field's current nullability with the column's.
	 */
	private static void applyNullability(TimedAction action, AbstractRestField column, EditInputField<LocalServiceType> field) {
		
		final boolean is_nullable = column.isNullable();
		
		logChange(action, "Nullability", TriState.of(field.isNullable()), TriState.of(is_nullable));

		field.setEnabledFlag(is_nullable);
	}
	
	
	
	
	private static void logChange(TimedAction action, String property, TriState current, TriState updated) {
		
		// Skips formatting the message when recording is off.
		if(!action.isEnabled())
			return;
				
		if(!current.equals(updated))
			action.recordNested(String.format("%s changed from %s to %s", property, current, updated));
		
		else
			action.recordNested(String.format("%s unchanged; %s", property, current));
	}
	
	
	
	
	
	private static AbstractRestField findFieldColumn(EditInputField<LocalServiceType> field,
			AResourceLayerRest related) {
		
		// The cast holds only because isLayerMissing has already rejected layers of other types.
		return ( (FeatureLayerRest) related ).getColumn(field.getIdentifier());
	}
	
	
	
	
	
	private static boolean isLayerMissing(final AResourceLayerRest related) {
		return related == null || ! (related instanceof FeatureLayerRest);
	}

	
	
	
	
	
	public RestFeatureService getFeatureService() {
		return featureService;
	}
	
	
	
	
	/**
	 * A layer that has no mapping has no feature service, so the base refetch is used.
	 */
	@Override
	protected FeatureDescription refetchFeature(FeatureDescription bFeatDescription, EditDimensionQuery query) {
		
		// Only the first row of the result is used. An empty result, a missing service or one
		// without QUERY capability all fall through to the base refetch.
		if(getFeatureService() != null && getFeatureService().getHostType().contains(Enum_Capability.QUERY)) {
			
			final ResultSet2 result = getFeatureService().queryEditFeatures(query); 
			
			if(result.next2())
				return result.getCurrent().fetchFeatureDescription();	
		}
		
		
		return super.refetchFeature(bFeatDescription, query);
	}

	
	
	
	@Override
	public LAYER_Config getLayerConfig() {
		
		final LAYER_Config config;
		final Object mapping = getEditLayerConfig().getRef_Feature_Layerid_Mapping();
		
		
		// Returns the first layer config that refers to the mapping. It is null when there is no
		// mapping, when the mapping has another type, or when nothing refers to it.
		if(mapping != null && ( mapping instanceof FEATURE_LAYERID_MAPPING_Config )) {
			
			final List<LAYER_Config> layers = ( (FEATURE_LAYERID_MAPPING_Config) mapping
					).getReferers(LAYER_Config.class);
			
			if(!Objects.isVoid(layers)) {
				config = layers.get(0);
			} else
				config = null;
			
		} else
			config = null;
		
		
		return config;
	}
	
}
