/*
 * Handles an assign request by copying one value between layers: it reads a reference field from a
 * single feature of a source user layer and writes that value into a field of a single feature in
 * the target editable layer. The source layer's object-assignment config supplies both field
 * names: the ref search field's selfield and the target_fc_field. processEdit resolves the layers
 * and columns, queries the source record, builds a checked edit record through prepareEdit, and
 * executes it on the target object id through the current map context's edit operations. An
 * invalid edit value produces a user message and a failed response, and any other error is
 * rethrown with the assign-failed code.
 */
package com.tormerel.functions.controller.assign;

import com.tormerel.comm.beans.wocomm_cs.ASSIGN_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_ASSIGN_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.config.project.OBJECT_ASSIGNMENT_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.result.Cursor;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.edit.AbstractEditController;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.editing.data.EditLayers;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.values.EditRecord;
import com.tormerel.functions.impl.editing.data.values.EditValuesFactory;
import com.tormerel.functions.impl.editing.data.values.InvalidEditValueException;
import com.tormerel.functions.impl.editing.data.fields.EditableField;
import com.tormerel.functions.impl.editing.query.EditingContext;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;
import com.tormerel.functions.impl.querying.selector.FeatureIdSelector;

import java.util.Collections;
import java.util.Objects;

/**
 * Assign feature action communication API controller.
 */
public class AssignFeatureAction extends AbstractEditController<EDIT_ASSIGN_FEATURE_Client, ASSIGN_FEATURE_Client> {

	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = -8124491334453027188L;

	/**
	 * The target layer is resolved from the request's target layer id, parsed as a text
	 * identifier.
	 */
	@Override
	protected EditableLayer<?> getTargetLayer(EDIT_ASSIGN_FEATURE_Client request) {
		return EditLayers.resolveLayer(IdentifierFactory.ofText(request.getTarget_Layerid()));
	}

	@Override
	public <T extends ServiceMarker> void processEdit(EDIT_ASSIGN_FEATURE_Client request, RES_Client response,
			EditableLayer<T> targetLayer) {
		// The response element is attached before the try, so the invalid-edit path can still
		// return it with success set to false.
		ASSIGN_FEATURE_Client theResponse = new ASSIGN_FEATURE_Client();
		response.setASSIGN_FEATURE(theResponse);
		try {
			ConfigurableUserLayer sourceLayer = resolveUserLayer(
					IdentifierFactory.ofText(request.getSource_Layerid()));
			// Either name is null when the source layer, its object assignment or the ref search
			// field is missing.
			String refSearchFieldName = getRefSearchFieldName(sourceLayer);
			String targetFcFieldName = getTargetFcFieldName(sourceLayer);
			// Columns are only looked up when the layer is non-null, so a missing layer reaches
			// the combined check below instead of failing here.
			Column refSearchFieldCol = sourceLayer == null ? null : sourceLayer.getColumn(refSearchFieldName);
			Column targetFcFieldCol = targetLayer == null ? null : targetLayer.getColumn(targetFcFieldName);

			// Every configuration piece is required, and the message lists all six values so the
			// missing one can be seen in the log.
			if (sourceLayer == null || targetLayer == null || refSearchFieldName == null || refSearchFieldCol == null
					|| targetFcFieldName == null || targetFcFieldCol == null)
				throw new UncheckedException("failed to complete the assign action, "
						+ "some configuration elements are invalid: sourceLayer=" + sourceLayer + ", targetLayer="
						+ targetLayer + ", refSearchFieldName=" + refSearchFieldName + ", refSearchFieldCol="
						+ refSearchFieldCol + ", targetFcFieldName=" + targetFcFieldName + ", targetFcFieldCol="
						+ targetFcFieldCol, /* cause */null, LOG_ERROR_CODE.ASSIGN_ACTION_FAILED);
			// Only the reference column is requested from the source layer.
			final Column columns[] = {refSearchFieldCol};
			// The query covers exactly one source object id, so a single record is read below.
			LayerQueryResult layerQuery = new LayerQueryResult(sourceLayer.getFeatureLayer(),
					sourceLayer.getMapService(), Collections.singletonList(request.getSource_Objectid()),
					false, columns);
			// Reads the single source record and converts the reference value with Objects.toString,
			// so a null field value stays null.
			String refValue = Objects.toString(((Cursor) ((QueryableLayer) ServiceResolver.INSTANCE
					.resolve((ServiceConfig) sourceLayer.getMapService()))
					.prepareQueries(FeatureIdSelector.forResult(layerQuery)).get(layerQuery)).getRecord()
					.getValue(refSearchFieldCol), null);

			// The edit applies to exactly one target feature, the one named by the request's
			// target object id.
			LayerEditingQuery editingQuery = new LayerEditingQuery(targetLayer,
					Collections.singletonList(request.getTarget_Objectid()));

			// The record sets only the target field to refValue. If refValue is null and a
			// non-nullable column is left null, an InvalidEditValueException is thrown before
			// anything is executed.
			EditRecord<T> editRecord = prepareEdit(targetLayer, targetFcFieldName, refValue);
			EditingContext<LayerEditingQuery> editContext = new EditingContext<>(editingQuery, targetLayer,
					wrapInList(editRecord));
			// The edit is executed against the target layer's own id.
			MapContext.current().getEditOperations().forLayer(targetLayer).execute(editContext,
					targetLayer.getLayerId());
			// Success is set only after the edit executes without an exception.
			theResponse.setSuccess(true);
		} catch (InvalidEditValueException invalidEdit) {
			// The user sees the exception's error code together with the label of the field that
			// failed.
			RequestContext.getInstanceFromSession().setUserMessage(invalidEdit.getErrorCode(),
					invalidEdit.getField().getLabel());
			ThrowableUtil.logHandled(Logs.FUNCTIONS_EDITING,
					"failed to complete the assign action due to " + "invalid edit", invalidEdit);
			theResponse.setSuccess(false);
		} catch (Exception e) {
			throw new UncheckedException("failed to complete the assign action", e,
					LOG_ERROR_CODE.ASSIGN_ACTION_FAILED);
		}
	}

	/**
	 * Creates the edit record from the injected EditValuesFactory, then checks each of its
	 * columns, not only the target field. Any column that is not nullable and has a null value
	 * throws INVALID_NOTNULLABLE.
	 */
	private static <T extends ServiceMarker> EditRecord<T> prepareEdit(EditableLayer<T> targetLayer,
			String targetFcFieldName, String refValue) {
		EditRecord<T> editRecord = ApplicationServer.getInjector().getInstance(EditValuesFactory.class)
				.create(targetLayer, targetFcFieldName, refValue);
		for (EditableField field : editRecord.getColumns()) {
			if (!field.isNullable() && editRecord.getValue((Column) field) == null) {
				throw new InvalidEditValueException(field, null, CLIENT_ERROR_CODE.INVALID_NOTNULLABLE);
			}
		}
		return editRecord;
	}

	/**
	 * @return 'ref_searchfield' from {@link ConfigurableUserLayer#getObjectAssignment()}
	 */
	public static String getRefSearchFieldName(ConfigurableUserLayer sourceLayer) {
		// Stays null unless the layer, its object assignment and the ref search field are all
		// present.
		String refSearchFieldName = null;
		if (sourceLayer != null) {
			OBJECT_ASSIGNMENT_Config objAssignment = sourceLayer.getObjectAssignment();
			if (objAssignment != null) {
				SEARCHFIELD_Config ref_Searchfield = (SEARCHFIELD_Config) objAssignment.getRef_Searchfield();
				if (ref_Searchfield != null)
					refSearchFieldName = ref_Searchfield.getSelfield();
			}
		}
		return refSearchFieldName;
	}

	/**
	 * @return 'target_fc_field' from {@link ConfigurableUserLayer#getObjectAssignment()}
	 */
	public static String getTargetFcFieldName(ConfigurableUserLayer sourceLayer) {
		// Returns null when the layer or its object assignment is missing, and otherwise whatever
		// target_fc_field the config holds, which may itself be null.
		if (sourceLayer != null) {
			OBJECT_ASSIGNMENT_Config objAssignment = sourceLayer.getObjectAssignment();
			if (objAssignment != null)
				return objAssignment.getTarget_Fc_Field();
		}
		return null;
	}

}
