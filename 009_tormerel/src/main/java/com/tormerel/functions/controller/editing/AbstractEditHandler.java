/*
 * Runs one edit request in fixed steps: `execute` resolves the request's edit layer, asks the
 * subclass for three value sets (initial, derived, final), then builds an `EditOperation` through
 * the layer's service provider and hands it to the subclass's `applyEdit`. Invalid values raise
 * `EditValueException`; the handler then sets a user message, logs a warning and lets the subclass
 * report the invalid edit, and no operation is built. Other setup failures are rethrown as
 * unchecked exceptions. The one exception to that is the join-field error code, which becomes a
 * layer warning, and the edit still goes ahead.
 */
package com.tormerel.functions.controller.editing;

import com.tormerel.comm.beans.wocomm_cs.Edit_Request;
import com.tormerel.comm.beans.wocomm_cs.Edit_Response;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.util.G;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServerContext;
import com.tormerel.functions.geoserver.edit.ServiceProvider;
import com.tormerel.functions.geoserver.model.LayerType;
import com.tormerel.functions.impl.editing.operation.request.EditRequest;
import com.tormerel.functions.impl.editing.operation.EditOperation;
import com.tormerel.functions.impl.editing.data.EditDataStore;
import com.tormerel.functions.impl.editing.data.factory.EditValueFactory;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.data.value.EditValueException;
import com.tormerel.functions.impl.editing.feature.EditFeature;

import org.apache.log4j.Level;

public abstract class AbstractEditHandler<Q extends Edit_Request, P extends Edit_Response> extends BaseEditHandler<Q, P> {

	/**
	 * Produces the value object handed to every operation; `create` receives this handler and the
	 * request.
	 */
	private EditValueFactory editValueFactory;

	public AbstractEditHandler(EditDataStore editDataStore, EditValueFactory editValueFactory) {
		super(editDataStore);
		this.editValueFactory = editValueFactory;
	}

	@Override
	public void execute(Q request, RES_Client response) {
		// Declared before the try so the operation can still be built after a join-field failure,
		// using whichever sets were assigned before it; the later ones stay null.
		EditRequest<EditFeature> initialValues = null;
		EditRequest<EditFeature> derivedValues = null;
		EditRequest<EditFeature> finalValues = null;
		EditLayer<?> editData = getEditData(request);

		try {
			// Built in this order; if one throws, the sets after it are never created.
			initialValues = createInitialValues(request, editData);
			derivedValues = createDerivedValues(request, editData);
			finalValues = createFinalValues(request, editData);
		} catch (EditValueException ex) {
			// The user message is tied to the name of the layer carried by the exception.
			G.getInstanceFromSession().setUserMessage(ex.getUserMessage(), ex.getEditData().getName());
			if (Logs.FUNCTIONS_EDITING.isEnabledFor(Level.WARN)) {
				ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "invalid edit values found", ex);
			}
			reportInvalidEdit(response);
			// Stops here so that no operation is created or applied for invalid values.
			return;
		} catch (Exception ex) {
			UncheckedException uncheckedException = ThrowableUtil.toUnchecked("failed to set up the values for editing", ex);
			// Only `EDITING_ON_JOIN_FIELDS` is turned into a warning on the layer; execution then
			// falls through to building the operation.
			if (uncheckedException.isCode(LOG_ERROR_CODE.EDITING_ON_JOIN_FIELDS)) {
				editData.getWarnings().addWarning("can not set the attribute values by creating a feature on " + editData.toString(), uncheckedException, null);
			} else {
				throw uncheckedException;
			}
		}

		// Any failure while building or applying the operation is rethrown unchecked with a fixed
		// message.
		try {
			EditOperation editOperation = createOperation(request, editData, initialValues, derivedValues, finalValues);
			applyEdit(editOperation, request, response, editData);
		} catch (Exception e) {
			throw ThrowableUtil.toUnchecked("failed to process the edit operation", e);
		}

	}

	private EditOperation createOperation(Q request, EditLayer<?> editData, EditRequest<EditFeature> initialValues, EditRequest<EditFeature> derivedValues, EditRequest<EditFeature> finalValues) {
		ServiceProvider<?> editor = resolveEditor(editData);
		// The value object is created fresh for each operation from this handler and the request,
		// together with the subclass's commit flag.
		EditOperation op = editor.createEditOperation(initialValues, derivedValues, finalValues, editValueFactory.create(this, request), isCommitOnSuccess());
		return op;
	}

	private static ServiceProvider<?> resolveEditor(EditLayer<?> editData) {
		// The provider is looked up by layer in the server context singleton.
		ServiceProvider<?> editor = ServerContext.getInstance().getServiceProviders().getProvider(editData);
		return editor;
	}

	protected abstract <T extends LayerType> EditRequest<EditFeature> createInitialValues(Q request, EditLayer<T> editData);

	protected abstract <T extends LayerType> EditRequest<EditFeature> createDerivedValues(Q request, EditLayer<T> editData);

	protected abstract <T extends LayerType> EditRequest<EditFeature> createFinalValues(Q request, EditLayer<T> editData);

	protected abstract <T extends LayerType> void applyEdit(EditOperation operation, Q request, RES_Client response, EditLayer<T> layerEditValues);

	protected abstract void reportInvalidEdit(RES_Client response);

	protected abstract Boolean isCommitOnSuccess();

	/**
	 * True when the layer has no editable fields or is read-only; a read-only layer with ten
	 * editable fields still yields true.
	 */
	public static boolean hasNoEditableValues(EditLayer<?> editData) {
		return editData.getEditableFields().isEmpty() || editData.isReadOnly();
	}

}
