/*
 * Returns the allowed values for the fields one hierarchy level below a trigger field. It builds a
 * record from the request parameters and derives the hierarchy filter at the trigger's level.
 * Then, for each child field, it builds a value list under the request's edit action, runs a
 * GET_VALUES task to fill an EDIT_VALUES_Client, and appends that to the response. Any failure is
 * rethrown with a common message.
 */
package com.tormerel.functions.controller.editing2;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.layers.ChoiceEditTask;

public class EditGetValuesHandler extends EditProcessorBase<EDIT_GET_VALUES_Client, EDIT_VALUES_Client> {
	
	private static final long serialVersionUID = -7348330071709764L;

	@Override
	public <T extends ServiceType> void execute(EDIT_GET_VALUES_Client request, RES_Client response, EditLayer<T> layer) {
		try {
			EditInputField<T> editField = layer.getEditFieldByName(request.getFieldid());
			// An unknown field name stops the request before any record is built.
			if (editField == null) {
				throw ThrowableUtil.create("failed to identify trigger field (fieldid: " + request.getFieldid() + ")", null);
			}

			FeatureEdit<T> base = ApplicationLifecycle.getInjector().getInstance(EditorFactory.class).createForParts(layer, request.getPARAMETERS(), null);
			// Children sit one level below the trigger: a trigger at index 1 lists the level-2
			// fields, each filtered by the level-1 hierarchy filter built from base.
			for (EditInputField<T> childEditField : layer.getHierarchyLevel(editField.getHierarchyIndex() + 1)) {
				EDIT_VALUES_Client editValues =  new EDIT_VALUES_Client();
				// Each result is tagged with the child field's identifier so the client can match
				// values to fields.
				editValues.setFieldid(String.valueOf(childEditField.getIdentifier()));
				ValueList valuesStmt = childEditField.buildValidationWithRule(layer.getHierarchyFilter(editField.getHierarchyIndex(), base), EditAction.fromName(request.getEditaction()));
				ChoiceEditTask.create(com.tormerel.functions.impl.editing.layers.EditAction.GET_VALUES, layer, request, editValues, null, valuesStmt).finish();
				response.getEDIT_VALUES().add(editValues);
			}
		}
		catch (Exception e) {
			throw ThrowableUtil.create("failed to process the edit operation", e);
		}
	}
}
