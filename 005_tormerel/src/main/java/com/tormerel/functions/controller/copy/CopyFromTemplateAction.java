/*
 * Handles copy-from-template requests: a new feature is created in a layer chosen by the request's
 * layer id, from the request's parameters and its top-level geometry. processEdit opens a progress
 * log, adjusts and parses the geometry, and calls executeCopyFromTemplate, closing the log in a
 * finally block. Unlike the FID selection used for a plain copy, the edit context here uses a
 * layer-wide query from EditingQueryFactory, and createFrom performs the edit. On success the
 * response gets the first new feature id and an image update, the FTS index is updated, and the
 * result is rendered as COPY_FROM_M. Each step is logged to the progress log.
 */
package com.tormerel.functions.controller.copy;

import com.tormerel.comm.beans.wocomm_cs.COPYFROMM_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPYFROMM_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.edit.AbstractEditController;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierFactory;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditActionHolder;
import com.tormerel.functions.impl.editing.data.EditLayers;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.values.EditRecord;
import com.tormerel.functions.impl.editing.data.values.EditValuesFactory;
import com.tormerel.functions.impl.editing.data.values.InvalidEditValueException;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;
import com.tormerel.functions.impl.editing.query.EditingQueryFactory;
import com.tormerel.functions.impl.editing.result.response.render.EditResultRenderer;

import java.util.List;

/**
 * CopyFromTemplate communication API controller.
 */
public class CopyFromTemplateAction
		extends AbstractEditController<EDIT_COPYFROMM_FEATURE_Client, COPYFROMM_FEATURE_Client> {

	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = -1052012483221388590L;

	/**
	 * The progress log is an instance field shared between processEdit and
	 * executeCopyFromTemplate, so processEdit must assign it before the helper logs to it.
	 */
	private ProgressLog progressLog;

	/**
	 * Order matters: the progress log is created first, then applyGeometryType changes the request
	 * geometry before it is parsed.
	 */
	@Override
	public <T extends ServiceMarker> void processEdit(EDIT_COPYFROMM_FEATURE_Client request,
			RES_Client response, EditableLayer<T> targetLayer) {
		// The log message names the target layer, so a failure can be traced to that layer.
		progressLog = new ProgressLog(
				"Creating new feature from a template feature, " + "in layer " + targetLayer.getName(),
				Logs.FUNCTIONS_EDITING);
		try {
			applyGeometryType(request, targetLayer);
			executeCopyFromTemplate(request, targetLayer, parseSelectionGeometry(request, targetLayer), response);
		} catch (Exception e) {
			throw ThrowableUtil.createException("failed to process the " + "edit - copy from template - operation", e);
		} finally {
			// The progress log is closed here whether the copy succeeds or throws.
			progressLog.close();
		}
	}

	@Override
	protected EditableLayer<?> getTargetLayer(EDIT_COPYFROMM_FEATURE_Client request) {
		// The target layer comes from the request's layerid, parsed as a text identifier.
		return EditLayers.resolveLayer(IdentifierFactory.ofText(request.getLayerid()));
	}

	private <T extends ServiceMarker> void executeCopyFromTemplate(EDIT_COPYFROMM_FEATURE_Client request,
			EditableLayer<T> targetLayer, IPointColl selectionGeometry, RES_Client response) {
		// The response element is attached before the try, so the invalid-edit path still returns
		// it with success false.
		COPYFROMM_FEATURE_Client theResponse = new COPYFROMM_FEATURE_Client();
		response.setCOPYFROMM_FEATURE(theResponse);
		try {
			progressLog.log("Preparing edit values...");
			// The edit values are prepared with EditAction.COPY, while the result below is
			// rendered with COPY_FROM_M.
			EditRecord<T> editRecord = ApplicationServer.getInjector().getInstance(EditValuesFactory.class)
					.createFromParameters(targetLayer, false, getParameters(request),
							selectionGeometry, targetLayer.resolveFields(request), EditAction.COPY);
			progressLog.log("Creating new features using current edit context...");
			// createFrom returns a raw list; its first element, read as an EditActionHolder,
			// provides the id of the first created feature.
			List editAction = MapContext.current().getEditOperations().forLayer(targetLayer)
					.createFrom(buildEditContext(targetLayer, editRecord), targetLayer.getLayerId());

			// The response carries the id of the first created feature
			theResponse.setFeatureid((String) ((EditActionHolder) editAction.get(0)).getFeatureSet()
					.getFeaturesById().keySet().iterator().next());

			// Include the image update letting the client know to update the image
			progressLog.log("Adding new image to the response...");
			GetImageController.renderForUpdate(response, true);
			// Success is set before the index update and rendering, and a failure in either is
			// rethrown as an exception.
			theResponse.setSuccess(true);

			progressLog.log("Updating FTS search index...");
			updateFtsIndex(targetLayer, editAction);
			progressLog.log("Rendering the response...");
			EditResultRenderer.render(EditAction.COPY_FROM_M, targetLayer, request, theResponse, editAction)
					.flush();
		} catch (InvalidEditValueException invalidEdit) {
			RequestContext.getInstanceFromSession().setUserMessage(invalidEdit.getErrorCode(),
					invalidEdit.getField().getLabel());
			ThrowableUtil.logHandled(Logs.FUNCTIONS_EDITING, "invalid edit values found", invalidEdit);
			theResponse.setSuccess(false);
		} catch (Exception e) {
			throw ThrowableUtil.createException("failed to set up the values for editing", e);
		}
	}

	/**
	 * The query is built from the whole target layer by EditingQueryFactory and not from a set of
	 * FIDs.
	 */
	private static <T extends ServiceMarker> EditingContext<AbstractEditingQuery> buildEditContext(
			EditableLayer<T> targetLayer, EditRecord<T> editRecord) {
		return new EditingContext<AbstractEditingQuery>(
				EditingQueryFactory.createLayerQuery(targetLayer), targetLayer, wrapInList(editRecord));
	}

	private static List<PARAMETER_Client> getParameters(EDIT_COPYFROMM_FEATURE_Client request) {
		return request.getPARAMETERS();
	}

	/**
	 * Reads the request's own GEOMETRY, with Z, M and ID parsed only for axes whose status is
	 * HAS_COMPLETE_VALUES.
	 */
	private static <T extends ServiceMarker> IPointColl parseSelectionGeometry(
			EDIT_COPYFROMM_FEATURE_Client request, EditableLayer<T> targetLayer) {
		return PointColl.parseCommGeometry(request.getGEOMETRY(),
				targetLayer.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
				targetLayer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
				targetLayer.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
				MapContext.current().getSpatialReference2(), AgsRestConfig.getDefaultConfig());
	}

	private static <T extends ServiceMarker> void applyGeometryType(EDIT_COPYFROMM_FEATURE_Client request,
			EditableLayer<T> targetLayer) {
		// Applies the layer definition's geometry type code only when the feature layer has no
		// defined geometry.
		if (!targetLayer.getFeatureLayer().hasDefinedGeometry())
			request.getGEOMETRY().setType(targetLayer.getFeatureLayer().getLayerDefinition().getGeometryType()
					.getTypeCode());
	}

}
