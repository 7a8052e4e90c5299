/*
 * Copies one selected feature. `execute` resolves the layer and fills in the selection geometry's
 * type when the layer info has no geometry. It then parses that geometry into a point collection,
 * using Z, M and ID flags taken from the layer. `copyFeature` builds a COPY-mode edit value,
 * applies it through the layer's service provider and writes the new feature id into the response.
 * After that it reports results, publishes edit events and notifies the edit listeners. Invalid
 * values only mark the response unsuccessful and set a user message; any other failure becomes an
 * unchecked exception.
 */
package com.tormerel.functions.controller.editing.copy;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.COPY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.G;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.editing.BaseEditHandler;
import com.tormerel.functions.controller.reporting.ResultReporter;
import com.tormerel.functions.geoserver.ServerContext;
import com.tormerel.functions.geoserver.agsrest.geometry.SpatialReferenceFactory;
import com.tormerel.functions.geoserver.edit.ServiceProvider;
import com.tormerel.functions.geoserver.model.LayerType;
import com.tormerel.functions.impl.FidUtil;
import com.tormerel.functions.impl.editing.operation.EditMode;
import com.tormerel.functions.impl.editing.operation.EditResult;
import com.tormerel.functions.impl.editing.operation.request.EditRequest;
import com.tormerel.functions.impl.editing.events.EditEventPublisher;
import com.tormerel.functions.impl.editing.data.EditDataStore;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.data.value.EditValue;
import com.tormerel.functions.impl.editing.data.value.EditValueException;
import com.tormerel.functions.impl.editing.data.value.EditValueResolver;
import com.tormerel.functions.impl.editing.feature.EditFeature;
import com.tormerel.functions.impl.editing.feature.selection.FidSet;
import com.tormerel.geom.IAxisAware;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.PointColl;

import java.util.Arrays;
import java.util.List;

public class CopyFeatureHandler extends BaseEditHandler<EDIT_COPY_FEATURE_Client, COPY_FEATURE_Client> {

	/**
	 * Writes the edit results into the response after a successful copy.
	 */
	private ResultReporter resultReporter;

	@Inject
	public CopyFeatureHandler(EditDataStore editDataStore, ResultReporter resultReporter) {
		super(editDataStore);
		this.resultReporter = resultReporter;
	}

	@Override
	public void execute(EDIT_COPY_FEATURE_Client request, RES_Client response) {
		try {
			EditLayer<?> editData = getEditData(request);
			// Runs before parsing, so the geometry read by `parseGeometry` already carries the
			// type set here.
			updateGeometryType(request, editData);
			IPointColl pointColl = parseGeometry(request, editData);
			copyFeature(request, editData, pointColl, response);
		} catch (Exception ex) {
			throw ThrowableUtil.toUnchecked("failed to process the edit - copy feature - operation", ex);
		}
	}

	private <T extends LayerType> void copyFeature(EDIT_COPY_FEATURE_Client request, EditLayer<T> editData, IPointColl pointColl, RES_Client response) {
		COPY_FEATURE_Client copyFeatureClient = new COPY_FEATURE_Client();
		// Attached before editing, so the response holds the copy element even when values are
		// invalid and success is false.
		response.setCOPY_FEATURE(copyFeatureClient);
		try {
			EditValueResolver valueResolver = ApplicationContext.getInjector().getInstance(EditValueResolver.class);
			// Built from the request parameters, the parsed geometry and the layer's field values
			// for the request, in COPY mode.
			EditValue<T> editValue = valueResolver.createEditValue(editData, false, getParameters(request), pointColl, editData.getFieldValues(request), EditMode.COPY);
			ServiceProvider<?> editor = ServerContext.getInstance().getServiceProviders().getProvider(editData);
			EditRequest<EditFeature> editContext = createEditContext(request, editData, editValue);
			// The id read below needs at least one result with a non-empty id map; otherwise
			// `get(0)` or `next()` throws, and the generic catch rethrows it unchecked.
			List editResults = editor.applyEdits(editContext, editData.getName());
			// the id of the copied feature is the first key of the first result
			copyFeatureClient.setFeatureid((String) ((EditResult) editResults.get(0)).getResult().getIdMap().keySet().iterator().next());
			resultReporter.report(response);
			// Success is set only after reporting; if `report` throws, the flag stays unset.
			copyFeatureClient.setSuccess(true);
			// Events and listeners run after success is flagged; a failure here is still rethrown
			// unchecked.
			EditEventPublisher editEventPublisher = new EditEventPublisher(editData, editResults);
			editEventPublisher.publish();
			getEditContext().getEditListeners().notifyListeners(EditMode.COPY, editResults, editData, request, copyFeatureClient);
		} catch (EditValueException ex) {
			G.getInstanceFromSession().setUserMessage(ex.getUserMessage(), ex.getEditData().getName());
			ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "invalid edit values found", ex);
			// Invalid values end the copy without an exception; the client sees success false.
			copyFeatureClient.setSuccess(false);
		} catch (Exception ex) {
			throw ThrowableUtil.toUnchecked("failed to set up the values for editing", ex);
		}
	}

	private static <T extends LayerType> EditRequest<EditFeature> createEditContext(EDIT_COPY_FEATURE_Client request, EditLayer<T> editData, EditValue<T> editValue) {
		// Combines a one-FID set, the layer and a one-element value list into the request passed
		// to the provider.
		EditRequest<EditFeature> result = new EditRequest<EditFeature>(createFidSet(request, editData), editData, toList((EditValue<?>) editValue));
		return result;
	}

	private static List<PARAMETER_Client> getParameters(EDIT_COPY_FEATURE_Client request) {
		List parameters = request.getPARAMETERS();
		return parameters;
	}

	private static <T extends LayerType> IPointColl parseGeometry(EDIT_COPY_FEATURE_Client request, EditLayer<T> editData) {
		// Each axis flag is true only when the layer reports `HAS_COMPLETE_VALUES` for it; the
		// server's spatial reference and a newly created one are passed as well.
		IPointColl pointColl = PointColl.parseCommGeometry(request.getSELECTION().getGEOMETRY(), editData.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
				editData.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES, editData.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES, ServerContext.getInstance().getSpatialReference(),
				SpatialReferenceFactory.create());
		return pointColl;
	}

	private static <T extends LayerType> void updateGeometryType(EDIT_COPY_FEATURE_Client request, EditLayer<T> editData) {
		// Only when the layer info reports no geometry is the type taken from the feature type's
		// geometry type.
		if (!editData.getLayerInfo().hasGeometry()) {
			request.getSELECTION().getGEOMETRY().setType(editData.getLayerInfo().getFeatureType().getGeometryType().toCommGeometryType());
		}
	}

	private static <T extends LayerType> FidSet createFidSet(EDIT_COPY_FEATURE_Client request, EditLayer<T> editData) {
		List fidList = Arrays.asList(FidUtil.extractFids(request.getSELECTION()));
		// Exactly one FID is required; a selection with two FIDs throws with "received: 2" and the
		// fidset in the message, with no cause.
		if (1 != fidList.size()) {
			throw ThrowableUtil.toUnchecked((new StringBuilder()).append("invalid number of FIDs in request(expected: 1, ").append("received: ").append(fidList.size()).append(", fidset: ").append(request.getSELECTION().getFidset())
					.append(")").toString(), null);
		}
		FidSet fidSet = new FidSet(editData, fidList);
		return fidSet;
	}

}
