/*
 * Compares the feature counts found by the caller's per-operation queries with what each operation
 * expects. validate runs all three checks before combining them, so every failing operation
 * reports. It returns true when any check failed, which is the reverse of the other validators.
 * Each failure sets a user message listing the key values, warns on the controller log and appends
 * to the RestMessageBuilder. That builder must be set before validate, because the report step
 * calls it without a null check.
 */
package com.tormerel.functions.controller.rest.extedit;

import com.tormerel.comm.beans.wocomm_cs.ExtEditAction;
import com.tormerel.core.data.query.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.externaledit.RestMessageBuilder;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;

import java.util.List;
import java.util.stream.Collectors;

public class FeatureCountValidator {

	private static final String FEATURE_COUNT_MESSAGE = "invalid featurecount (%s) for given editkeyfield (%s) and editkeyvalue %s, %s with such an ID should exist before a %s operation, ignoring external edit.";

	private RestMessageBuilder log;

	public FeatureCountValidator setLog(RestMessageBuilder log) {
		this.log = log;
		return this;
	}

	/**
	 * @return true if any of the feature count checks failed
	 */
	public boolean validate(List<ExtEditAction> editActions, List<ExtEditAction> deleteActions, List<String> createIds,
			List<String> editIds, List<String> deleteIds, String editkeyfield, Cursor cursorCreate, Cursor cursorEdit,
			Cursor cursorDelete, EditableLayer<?> editLayer) {

		// The checks are stored before the OR, because writing them inside one || expression would
		// short-circuit and skip reporting the later failures.
		boolean create = checkCreateCount(editLayer, createIds, editkeyfield, cursorCreate);
		boolean edit = checkEditCount(editLayer, editActions, editIds, editkeyfield, cursorEdit);
		boolean delete = checkDeleteCount(editLayer, deleteActions, deleteIds, editkeyfield, cursorDelete);

		return create || edit || delete;
	}

	private boolean checkDeleteCount(EditableLayer<?> editLayer, List<ExtEditAction> deleteActions,
			List<String> deleteIds, String editkeyfield, Cursor cursorDelete) {

		// Delete expects exactly one match per delete action. For example, 3 delete actions with a
		// cursor count of 2 fail with "exactly 3 features". The check is skipped when there are no
		// delete ids.
		int fcountDelete = cursorDelete.getFeatureCount();
		int deleteActionCount = deleteActions.size();

		if (!deleteIds.isEmpty() && fcountDelete != deleteActionCount) {
			reportFeatureCountError(editLayer, deleteIds, editkeyfield, fcountDelete,
					CLIENT_ERROR_CODE.EXTCALL_DELETE_NOT_POSSIBLE, "exactly "+deleteActionCount+" features", "delete");
			return true;
		}
		return false;
	}

	private boolean checkEditCount(EditableLayer<?> editLayer, List<ExtEditAction> editActions, List<String> editIds,
			String editkeyfield, Cursor cursorEdit) {

		// Same rule as delete: the cursor count must equal the number of edit actions whenever
		// edit ids exist.
		int fcountEdit = cursorEdit.getFeatureCount();
		int editActionCount = editActions.size();

		if (!editIds.isEmpty() && fcountEdit != editActionCount) {
			reportFeatureCountError(editLayer, editIds, editkeyfield, fcountEdit,
					CLIENT_ERROR_CODE.EXTCALL_EDIT_NOT_POSSIBLE, "exactly "+editActionCount+" features", "edit");
			return true;
		}
		return false;
	}

	private boolean checkCreateCount(EditableLayer<?> editLayer, List<String> createIds, String editkeyfield,
			Cursor cursorCreate) {

		// Create expects no existing feature with the given key values, so any match fails, for
		// example a count of 1. The check is skipped when there are no create ids.
		int fcountCreate = cursorCreate.getFeatureCount();
		if (!createIds.isEmpty() && fcountCreate > 0) {
			reportFeatureCountError(editLayer, createIds, editkeyfield, fcountCreate,
					CLIENT_ERROR_CODE.EXTCALL_CREATE_NOT_POSSIBLE, "no feature", "create");
			return true;
		}

		return false;
	}

	private void reportFeatureCountError(EditableLayer<?> editLayer, List<String> keyvalues, String keyfield,
			int fcount, CLIENT_ERROR_CODE errorCode, String featureCountPartial, String operationPartial) {

		// Joins the key values, so a and b give "[a,b]".
		String keyvaluePRINT = keyvalues.stream().collect(Collectors.joining(",", "[", "]"));
		RequestContext.getInstanceFromSession().setUserMessage(errorCode, keyvaluePRINT);
		// Arguments fill the placeholders in order: count, key field, key values, expectation
		// text, operation. For example: "invalid featurecount (2) for given editkeyfield (ID) and
		// editkeyvalue [a,b,c], exactly 3 features with such an ID should exist before a delete
		// operation".
		String message = String.format(FEATURE_COUNT_MESSAGE, fcount, keyfield, keyvaluePRINT,
				featureCountPartial, operationPartial);
		Logs.CONTROLLER.warn("Warning! Layer: " + editLayer.getLayerName() + ", extcallid: " + editLayer.getExtCallId()
				+ ", has an " + message);
		log.appendMessage(message);
	}
}
