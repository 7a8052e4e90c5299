/*
 * Holds the Editability of one REST table layer for callers of getEditability, logging rather than
 * throwing when the layer is not editable. The static checkEditability pass walks a session's edit
 * layers and skips any whose layer object is not a FeatureLayerRest or already has editability
 * information. It resolves an editor for each remaining layer through the project's
 * EditServiceResolver and drops layers whose feature service lacks the EDITING capability. The
 * other queries are grouped per editor, each editor gets one applyChanges call, and the steps are
 * recorded in a TimedAction.
 */
package com.tormerel.functions.geoserver.agsrest.editing;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.EditServiceResolver;
import com.tormerel.functions.geoserver.agsrest.AbstractRestTableLayer;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.editing.layer.AgsRestEditableLayer;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.response.FeatureEditor;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.editability.Editability;
import com.tormerel.functions.impl.editing.editability.EditabilityProvider;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/** Gives information about editability of the underlying feature
 * layer for AGS REST services. */
public class EditabilityInfoRest implements EditabilityProvider<LocalServiceType> {

	/** Cannot be null!*/
	private final Editability editability;
	/** Label for information purposes. */
	private String resourceName;

	/** Creates the information and logs an error if the layer is not editable. */
	public EditabilityInfoRest(Editability editability, AbstractRestTableLayer resource) {
		super();
		this.editability = editability;
		// resource must be non-null since its name is read here and in the log message below.
		this.resourceName = resource.getName();
		boolean isEditable = editability.isEditable();
		if (!isEditable) {
			// The exception is only logged with LAYER_NOT_EDITABLE, so construction still succeeds
			// for non-editable layers.
			new UncheckedException("no edit support provided for layer "
					+resource.getName()+" of the map service "
					+resource.getMapService().getIdentifier()
					+", due to this reason: "
					+editability.getReason(), null, LOG_ERROR_CODE.LAYER_NOT_EDITABLE).log();
		}
	}

	/** @return Bridges information on edit capabilities in the layer. */
	@Override
	public Editability getEditability() {
		return editability;
	}

	/** Converts this instance to some human readable format. */
	@Override
	public String toString() {
		// Null fields are omitted, so an instance with a resource name and a null editability
		// prints as "EditabilityInfoRest [resourceName=roads]".
		return "EditabilityInfoRest ["+
				(editability!=null? "editability="+editability+", ":"")+
				(resourceName!=null? "resourceName="+ resourceName:"")+"]";
	}

	/** Collects edit queries for the feature layers without editability
	 * information and passes them to their resolved editors. */
	public static void checkEditability(ProjectSession session, List<EditLayer<?>> layers) {
		// try-with-resources closes the timed action even on the early return for an empty layer
		// list.
		try (TimedAction timedAction = new TimedAction("Checking editability of the layers on the service ..."
				, Logs.multi(Logs.FUNCTIONS_EDITING, Logs.CONFIG) )) {
			// A null or empty list does no work.
			if (CollectionUtils.isEmpty(layers)) {
				return;
			}
			final EditServiceResolver resolver = session.getProject().getMapServiceContext().getExportService();
			Map<FeatureEditor, List<EditDimensionQuery>> instances = new HashMap<>();
			for (EditLayer<?> layer : layers) {
				// The message is only formatted when recording is enabled.
				if (timedAction.isEnabled()) {
					timedAction.record(String.format("Layer %s on map service %s...", layer.getDisplayName(), layer.getAdapter().getIdentifier()));
				}
				if(!(layer.getLayerObject() instanceof FeatureLayerRest)) {
					continue;
				}
				EditabilityProvider<?> editability = ((FeatureLayerRest)layer.getLayerObject()).getEditabilityInfo();
				if (editability != null) {
					timedAction.recordNested("layer has already editability information set");
					continue;
				}
				EditDimensionQuery queryDescription = new EditDimensionQuery(layer);
				try {
					// resolve the service able to handle editing of the layer
					final FeatureEditor editor = resolver.resolveEditor(layer);
					// Only AgsRestEditableLayer instances with a feature service can be excluded
					// here; other layers pass.
					boolean noEditingCapability = hasNoEditingCapability(layer);
					if (noEditingCapability) {
						timedAction.recordNested("layer has configured feature service but without editing capability");
						continue;
					}
					if (!instances.containsKey(editor)) {
						instances.put(editor, new ArrayList<EditDimensionQuery>());
					}
					instances.get(editor).add(queryDescription);
				} catch (Exception e) {
					// A failure for one layer is logged as a warning and recorded, and the loop
					// continues with the next layer.
					String reason = "there is no service available for editing the layer ("+layer+")";
					ThrowableUtil.logWarning(Logs.CONFIG, reason, e);
					timedAction.recordNested(reason);
				}
			}
			// let each editor handle its collected queries
			for (final FeatureEditor editorService : instances.keySet()) {
				List<EditDimensionQuery> tokenRequests = instances.get(editorService);
				editorService.applyChanges(tokenRequests);
			}
		}
	}

	private static boolean hasNoEditingCapability(EditLayer<?> layer) {
		// True only when a feature service exists and reports no EDITING capability.
		return getFeatureService(layer) != null
			&& getFeatureService(layer).findCapability(CapabilityType.EDITING) == null;
	}

	private static RestFeatureService getFeatureService(EditLayer<?> layer) {
		// Layers other than AgsRestEditableLayer yield null, which makes hasNoEditingCapability
		// false.
		if (!(layer instanceof AgsRestEditableLayer)) {
			return null;
		}
		return ((AgsRestEditableLayer)layer).getFeatureService();
	}
}
