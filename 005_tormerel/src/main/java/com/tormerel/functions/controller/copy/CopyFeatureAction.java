/*
 * Handles copy-feature requests: one feature selected in the target layer is copied into a new
 * feature, using the request's parameters and selection geometry as the new values. processEdit
 * first sets the geometry type on the request when the feature layer has no defined geometry. It
 * then parses the selection geometry and hands it to executeCopy, which builds the edit record and
 * runs the copy through the current map context's edit operations. The edit context's query is
 * built from the selection's FIDs and must hold exactly one. After a successful copy the response
 * carries the new feature id and an image update, the FTS index is updated, and the edit result is
 * rendered.
 */
package com.tormerel.functions.controller.copy;

import com.tormerel.comm.beans.wocomm_cs.COPY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.edit.AbstractEditController;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditActionHolder;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.values.EditRecord;
import com.tormerel.functions.impl.editing.data.values.EditValuesFactory;
import com.tormerel.functions.impl.editing.data.values.InvalidEditValueException;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;
import com.tormerel.functions.impl.editing.result.response.render.EditResultRenderer;

import java.util.Arrays;
import java.util.List;

/**
 * Copy communication API controller.
 */
public class CopyFeatureAction extends AbstractEditController<EDIT_COPY_FEATURE_Client, COPY_FEATURE_Client> {

	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = -1757984331721120887L;

	/**
	 * The order matters: applyGeometryType changes the request's geometry type before
	 * parseSelectionGeometry reads it. Exceptions from both steps, including those already wrapped
	 * by executeCopy, are wrapped again here.
	 */
	@Override
	public <T extends ServiceMarker> void processEdit(EDIT_COPY_FEATURE_Client request, RES_Client response,
			EditableLayer<T> targetLayer) {
		try {
			applyGeometryType(request, targetLayer);
			executeCopy(request, targetLayer, parseSelectionGeometry(request, targetLayer), response);
		} catch (Exception e) {
			throw ThrowableUtil.createException("failed to process the " + "edit - copy feature - operation", e);
		}
	}

	private <T extends ServiceMarker> void executeCopy(EDIT_COPY_FEATURE_Client request, EditableLayer<T> targetLayer,
			IPointColl selectionGeometry, RES_Client response) {
		// The response element is attached before the try, so an invalid-edit failure still
		// returns it with success false.
		COPY_FEATURE_Client theResponse = new COPY_FEATURE_Client();
		response.setCOPY_FEATURE(theResponse);
		try {
			// Values come from the request parameters and parsed geometry, limited to the fields
			// the layer resolves from the request, and are built for the COPY action.
			EditRecord<T> editRecord = ApplicationServer.getInjector().getInstance(EditValuesFactory.class)
					.createFromParameters(targetLayer, false, getParameters(request), selectionGeometry,
							targetLayer.resolveFields(request), EditAction.COPY);
			// copy returns a raw list whose first element is read as an EditActionHolder; the new
			// feature id is the first key of its features-by-id map.
			List editAction = MapContext.current().getEditOperations().forLayer(targetLayer).copy(
					buildEditContext(request, targetLayer, editRecord), targetLayer.getLayerId());
			
			// The response carries the id of the first created feature
			theResponse.setFeatureid((String) ((EditActionHolder) editAction.get(0)).getFeatureSet()
					.getFeaturesById().keySet().iterator().next());
			
			// Include the image update letting the client know to update the image
			GetImageController.renderForUpdate(response, true);
			// Success is set after the image update is added, and before the index update and
			// result rendering, so later failures propagate as exceptions.
			theResponse.setSuccess(true);
			
			// The FTS index is updated using the actions returned by the copy.
			updateFtsIndex(targetLayer, editAction);
			EditResultRenderer.render(EditAction.COPY, targetLayer, request, theResponse, editAction).flush();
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
	 * Builds a context whose query selects the single source FID; buildFeatureSelection throws if
	 * the selection does not hold exactly one.
	 */
	private static <T extends ServiceMarker> EditingContext<AbstractEditingQuery> buildEditContext(EDIT_COPY_FEATURE_Client request, EditableLayer<T> targetLayer,
			EditRecord<T> editRecord) {
		return new EditingContext<AbstractEditingQuery>(buildFeatureSelection(request, targetLayer),
				targetLayer, wrapInList(editRecord));
	}

	private static List<PARAMETER_Client> getParameters(EDIT_COPY_FEATURE_Client request) {
		return request.getPARAMETERS();
	}

	/**
	 * Z, M and ID values are parsed only when the layer's status for that axis is
	 * HAS_COMPLETE_VALUES. The current map's spatial reference and the default REST config are
	 * used.
	 */
	private static <T extends ServiceMarker> IPointColl parseSelectionGeometry(EDIT_COPY_FEATURE_Client request,
			EditableLayer<T> targetLayer) {
		return PointColl.parseCommGeometry(request.getSELECTION().getGEOMETRY(),
				targetLayer.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
				targetLayer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
				targetLayer.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
				MapContext.current().getSpatialReference2(), AgsRestConfig.getDefaultConfig());
	}

	/**
	 * When the feature layer has no defined geometry, the layer definition's geometry type code is
	 * written onto the request's selection geometry so the parse uses it.
	 */
	private static <T extends ServiceMarker> void applyGeometryType(EDIT_COPY_FEATURE_Client request,
			EditableLayer<T> targetLayer) {
		if (!targetLayer.getFeatureLayer().hasDefinedGeometry())
			request.getSELECTION().getGEOMETRY().setType(targetLayer.getFeatureLayer().getLayerDefinition()
					.getGeometryType().getTypeCode());
	}

	private static <T extends ServiceMarker> LayerEditingQuery buildFeatureSelection(EDIT_COPY_FEATURE_Client request,
			EditableLayer<T> targetLayer) {
		// For example, a fidset holding two ids gives size 2 and throws, reporting "expected: 1,
		// received: 2" with the fidset.
		List<String> fids = Arrays.asList(SelectionUtil.getFids(request.getSELECTION()));
		if (1 != fids.size())
			throw ThrowableUtil.createException("invalid number of FIDs in request(expected: 1, received: "
					+ fids.size() + ", fidset: " + request.getSELECTION().getFidset() + ")", /*cause*/null);
		return new LayerEditingQuery(targetLayer, fids);
	}

}
