/*
 * Turns an ExtEdit request into an ExternalEditCall. resolve picks the edit layer from the
 * request's layer id, or the default layer when there is no id. It parses the new geometry, or the
 * selection's geometry when there is none, using the layer's Z, M and ID status. It then builds
 * the call from the requested action, or from the layer's own action when none is given. When a
 * key field is set, the matching feature is queried and stored on the call as its cursor, and a
 * count that does not suit the action is logged. The edited extent is then applied; any exception
 * is logged and gives an empty result.
 */
package com.tormerel.functions.impl.editing.data.extent;

import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.operator.ComparisonOperator;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.SetTofStateHandler;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.features.EditFilterQuery;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.querying.descriptions.FeatureEditQuery;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Resolves the values of an external edit call ({@link ExtEdit}) into an {@link ExternalEditCall}.
 */
public class ExternalEditResolver {

	protected ExternalEditResolver() {
	}

	/**
	 * Resolves the external edit call.
	 *
	 * @param editInfo the external edit call
	 * @return the resolved call, empty when there is none or it cannot be resolved
	 */
	public static Optional<ExternalEditCall<?>> resolve(ExtEdit editInfo) {
		// A null request gives an empty result before any timer starts.
		if(null == editInfo) {
			return Optional.empty();
		} else try(TimedAction timer = new TimedAction("Resolving values from external edit call", Logs.FUNCTIONS_EDITING)) {
			final ExternalEditCall<?> result;
			final String extCallId = getLayerId(editInfo);						
			final EditLayer<?> editLayer = findLayer(extCallId);
			GEOMETRY geometry = editInfo.getNew_Geometry();
			// The new geometry wins; the selection's geometry is used only when no new geometry is
			// given.
			if(geometry == null && editInfo.getSELECTION() != null) {
				geometry = editInfo.getSELECTION().getGEOMETRY();
			}
			IPointColl geometry2 = null;			
			if(geometry != null){
				// Z, M and ID values are parsed only when the layer has complete values for that
				// axis.
				geometry2 = PointColl.parseCommGeometry(geometry, 
					editLayer.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES, 
					editLayer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
					editLayer.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES, 
					MapServiceContext.getCurrent().getPrimarySpatialReference(),
					RestContext.getInstance());
			}						
			// With no layer id in the call, the id of the resolved default layer is written back
			// into the selection. When the selection itself is null, nothing is written back.
			if(Objects.isVoid(extCallId) && editInfo.getSELECTION() != null) {
				editInfo.getSELECTION().setLayerid(getMappingLayer(editLayer.getConfig4()).toString()); //setting the layer id of the requested call from the layer
			}
			if (StringUtils.isNotBlank(editInfo.getAction())) {
				result = createEditCall(editInfo, timer, editLayer, geometry2);
			} else {
				result = createDefaultEditCall(timer, editLayer, geometry2);
			}
			EditedExtentAdapter.applyExtent(result, timer, editInfo);
			// createDefaultEditCall can return null, which ofNullable turns into an empty result.
			return Optional.ofNullable(result);
		} catch(Exception e) {
			// Coded exceptions from findLayer and createEditCall also end here, so a caller only
			// sees an empty result and never the error code.
			Logs.FUNCTIONS_EDITING.error(e);
			return Optional.empty();
		}
	}

	private static String getLayerId(ExtEdit call) {
		if(call.getSELECTION() == null) {
			return null;
		} else {
			return call.getSELECTION().getLayerid();
		}
	}

	private static TextIdentifier getMappingLayer(EDITLAYER_Config editLayer) {
		return IdentifierFactory.ofObject(((LAYERID_MAPPING_Config) editLayer.getRef_Layerid_Mapping()).getId_Layerid_Mapping());
	}

	/**
	 * Candidates are the edit layers that the current user may display, and the first match wins.
	 * With no id, a candidate matches when its layer-id mapping equals the default layer. With an
	 * id, it matches on the configured external call id and then on its mapping id as text. Layers
	 * without a config are skipped.
	 */
	private static EditLayer<?> findLayer(String layerid) {
		TextIdentifier layer = null;
		if(Objects.isVoid(layerid)) {
			layer = EditLayer.findDefaultLayer();
		}
		for(final EditLayer<?> candidate : SessionUserResolver.getCurrentUserOrThrow().getAllowed(EditLayer.class, EAuthorizableAction.DISPLAY)) {
			EDITLAYER_Config cfg = candidate.getConfig4();
			if(cfg == null) {
				continue;
			}
			if(Objects.isVoid(layerid)) {
				if(layer != null && cfg.getRef_Layerid_Mapping() != null && layer.equals(getMappingLayer(cfg))) {
					return candidate;
				}
			} else {
				if(layerid.equals(cfg.getExtcallid())) {
					return candidate;
				} else if (cfg.getRef_Layerid_Mapping() != null && layerid.equals(((LAYERID_MAPPING_Config) cfg.getRef_Layerid_Mapping()).getId_Layerid_Mapping().toString())) {
					return candidate;
				}
			}
		}
		// Reaching this point means no candidate matched, and every branch throws with
		// EDIT_LAYER_NOT_FOUND.
		if(Objects.isVoid(layerid)) {
			throw new UncheckedException("External editing: no default edit layer", null, CLIENT_ERROR_CODE.EDIT_LAYER_NOT_FOUND, "");
		} else if (layer != null) {
			throw new UncheckedException("External editing: can not edit the requested layer "+layer.toString(), null,
				CLIENT_ERROR_CODE.EDIT_LAYER_NOT_FOUND, layer.toString());
		} else {
			throw new UncheckedException("External editing: no default edit layer", null, CLIENT_ERROR_CODE.EDIT_LAYER_NOT_FOUND, "");
		}
	}

	private static ExternalEditCall<?> createEditCall(ExtEdit editInfo, TimedAction timer, EditLayer<?> editLayer, IPointColl geometry) {
		timer.addStep("EditValuesFromExternalCall, action set");
		final EditAction action = EditAction.fromName(editInfo.getAction());
		// COPY_FROM is always refused for an external call, and any other action must be available
		// on the layer. A refusal throws a coded exception that carries the localized action and
		// the layer's display name.
		if(action != EditAction.COPY_FROM && editLayer.isActionAvailable(action)) {
			// The parameters are copied into a new list, so dropping invalid ones does not shrink
			// the request's own list.
			final List<PARAMETER_Client> parameters = new ArrayList<>();
			parameters.addAll(editInfo.getPARAMETERS());
			removeInvalidParameters(editLayer, parameters);
			ExternalEditCall<?> editCall = new ExternalEditCall<>(editLayer, action, parameters, geometry);
			// The feature is looked up only when a key field is named; without one, the call has
			// no cursor.
			if(!Objects.isVoid(editInfo.getKeyfield())) {
				identifyFeature(editCall, editInfo, timer, editLayer, action);
			}
			return editCall;
		} else {
			throw ThrowableUtil.createWithCode("External Edit action not possible "+action.toString()+" on the layer "+editLayer.toString(),
				null, CLIENT_ERROR_CODE.EDIT_ACTION_NOT_POSSIBLE, localizeAction(editInfo.getAction().toUpperCase()), editLayer.getDisplayName());
		}
	}

	private static ExternalEditCall<?> createDefaultEditCall(TimedAction timer, EditLayer<?> editLayer, IPointColl geometry) {
		timer.addStep("EditValuesFromExternalCall, no action set");
		if(editLayer == null) {
			return null;
		}
		// The layer's configured action name is used; a null action or COPY_FROM gives no call at
		// all.
		final EditAction action = EditAction.fromName(editLayer.getEditActionValue());
		if(action == null || action == EditAction.COPY_FROM) {
			return null;
		}
		timer.addStep("EditValuesFromExternalCall: No valid edit action. Use the default action from the layer: "+editLayer.getEditActionValue());
		return new ExternalEditCall<>(editLayer, action, new ArrayList<>(), geometry);
	}

	/**
	 * Each parameter whose name is not an edit field of the layer is logged and dropped. The log
	 * tells apart a column that the feature layer lacks entirely from one that exists but is not
	 * set up for editing. Dropping a parameter never fails the call.
	 */
	private static void removeInvalidParameters(EditLayer<?> editLayer, List<PARAMETER_Client> parameters) {
		for (Iterator<PARAMETER_Client> it = parameters.iterator(); it.hasNext();) {
			PARAMETER_Client parameter = it.next();
			if (editLayer.getEditFieldByName(parameter.getName()) == null) {
				if(editLayer.getFeatureLayer().getColumn(parameter.getName()) == null) {
					new UncheckedException("External editing: no edit field named "+parameter.getName()+" on the layer "+editLayer.toString(),
						null, CLIENT_ERROR_CODE.EDIT_FIELD_NOT_FOUND, editLayer.getDisplayName(), parameter.getName()).log();
				} else {
					new UncheckedException("External editing: the field named "+parameter.getName()+" on the layer "+editLayer.toString()+" is not configured for editing",
						null, CLIENT_ERROR_CODE.FIELD_NOT_EDITABLE, parameter.getName()).log();
				}
				it.remove();
			}
		}
	}

	private static void identifyFeature(ExternalEditCall<?> externalEdit, ExtEdit editInfo, TimedAction timer, EditLayer<?> editLayer, final EditAction action) {
		timer.addStep("EditValuesFromExternalCall, identifying feature");
		timer.addStep("EditValuesFromExternalCall, applying TOF filters (when present)");
		// TOF filter states are applied before the query, and the key condition is combined with
		// the layer's filters for the FILTERING_WHEN_EDITING scope.
		SetTofStateHandler.applyAllFilterStates();
		final DataField keyField = editLayer.getField(editInfo.getKeyfield());
		final EditFilterQuery query = new EditFilterQuery(editLayer,
			editLayer.combineWith(new ConditionFilter(
				new CompOneParam(
					keyField,
					ComparisonOperator.EQUAL, false, editInfo.getKeyvalue()
				)
			), FilterScope.FILTERING_WHEN_EDITING));
		timer.addStep("EditValuesFromExternalCall, querying the feature data");
		// The result for this single query becomes the call's cursor, which the checks below read
		// through getCursor.
		externalEdit.validateTopology(
			FeatureLayerResolver
				.getFeatureServiceOf(editLayer)
				.queryFeatures(FeatureEditQuery.ofSingle(query))
				.get(query));
		CLIENT_ERROR_CODE errorCode = null;
		String error = null;
		// CREATE expects no match, and every other action expects at least one. For example,
		// CREATE with 2 features found logs EDIT_FEATURE_ALREADY_EXISTS with "2 feature(s) found",
		// while EDIT with none found logs EDIT_FEATURE_NOT_FOUND. The error is only logged, and
		// the call is still returned.
		if(!externalEdit.getCursor().isEmpty2()) {
			if(action == EditAction.CREATE) {
				errorCode = CLIENT_ERROR_CODE.EDIT_FEATURE_ALREADY_EXISTS;
				error = externalEdit.getCursor().size2()+" feature(s) found";
			}
		} else {
			if(action != EditAction.CREATE) {
				errorCode = CLIENT_ERROR_CODE.EDIT_FEATURE_NOT_FOUND;
				error = "No feature found";
			}
		}
		if(error != null) {
			timer.addStep("EditValuesFromExternalCall, "+error);
			new UncheckedException(error+" on the layer "+editLayer.toString()+" having "+query.getCondition().toString(), null,
				errorCode, localizeAction(editInfo.getAction().toUpperCase()), editLayer.getDisplayName(),
				keyField.getName(), editInfo.getKeyvalue()).log();
		}
	}

	/**
	 * A blank action falls back to the TOOLEDIT.TIP key. Otherwise the upper-cased action is
	 * appended, so "edit" reads the TOOLEDIT.ACTION.EDIT message.
	 */
	private static String localizeAction(String action) {
		String actionKey = "TOOLEDIT.TIP";
		if(!Objects.isVoid(action)) {
			actionKey = "TOOLEDIT.ACTION." + action;
		}
		return Messages.getInstance().getMessage(Language.getCurrent(), actionKey, true);
	}

}
