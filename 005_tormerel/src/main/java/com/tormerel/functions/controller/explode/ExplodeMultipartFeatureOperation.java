/*
 * Splits one selected multi-part feature into its parts and writes them back as an edit on the
 * layer. The request must select exactly one feature id. Its geometry is exploded according to the
 * project's explode mode, and each part becomes one set of edit values run through the layer's
 * edit operations. The ids returned by that edit feed the map refresh, the full-text index update
 * and the post-processing runner. Single-part geometry and invalid edit values end in an
 * unsuccessful result with a user message; other failures are rethrown wrapped.
 */
package com.tormerel.functions.controller.explode;

import com.tormerel.comm.beans.wocomm_cs.EDIT_EXPLODE_MP_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EXPLODE_MP_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.pointcoll.IPartCollMulti;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.config.project.Explode_Multipart_Mode_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.edit.AbstractEditController;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.values.EditValues;
import com.tormerel.functions.impl.editing.data.values.EditValuesFactory;
import com.tormerel.functions.impl.editing.data.values.InvalidEditValueException;
import com.tormerel.functions.impl.editing.postprocess.handlers.runner.EditOperationRunner;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;
import com.tormerel.functions.impl.editing.query.layer.LayerEditingQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Controller for {@link EDIT_EXPLODE_MP_FEATURE_Client} requests.
 */
public class ExplodeMultipartFeatureOperation extends AbstractEditController<EDIT_EXPLODE_MP_FEATURE_Client, EXPLODE_MP_FEATURE_Client> {

	/**
	 * Version value of this class.
	 */
	private static final long SERIAL_VERSION = 4913987623771755457L;

	@Override
	public <T extends ServiceMarker> void executeEdit(final EDIT_EXPLODE_MP_FEATURE_Client request, final RES_Client response,
			final EditableLayer<T> layer) {

		try {
			// Build a new edit query
			final SELECTION_Client selection = request.getSELECTION();

			final List<String> fids = Arrays.asList(SelectionUtil.getFids(selection));
			// Exactly one id is accepted; a selection with two ids fails with "received: 2". The
			// exception thrown here is caught by the outer catch and wrapped a second time.
			if (fids.size() != 1) {
				throw ThrowableUtil.wrap(
						"invalid number of FIDs in request(expected: 1, received: " + fids.size() + ", fidset: " + selection.getFidset() + ")", null);
			}

			final AbstractEditingQuery query = new LayerEditingQuery(layer, fids);
			// Load the selected feature
			final BufferSource feature = layer.getMapContext().getLayerCollection().getFeatureDescription(fids.get(0));

			final EXPLODE_MP_FEATURE_Client result = new EXPLODE_MP_FEATURE_Client();
			// The result is attached before the geometry work, so each branch below only has to
			// set its success flag.
			response.setEXPLODE_MP_FEATURE(result);

			try {
				final IPointColl pointColl = feature.getGeometry();

				// Only multi-part geometry is exploded; anything else takes the else branch.
				if (pointColl instanceof IPartCollMulti) {
					final Explode_Multipart_Mode_List explodeConfig = layer.getProject().getExplode_Multipart_Mode();

					// Explode the multi-part geometry
					final List<IPointColl> parts = MapContext.current().getPrintOperations().getExploder().explode(pointColl, explodeConfig).getParts();

					// Build the update values for the parts
					final List<EditValues> editValues = new ArrayList<>();
					// One edit value is built per part, each with the explode action and the
					// request resolved against the layer; three parts give three values.
					for (int i = 0; i < parts.size(); ++i) {
						editValues.add(ApplicationServer.getInjector().getInstance(EditValuesFactory.class).createValues(layer, parts.get(i),
								layer.resolveRequest(request), EditAction.EXPLODE___MULTI_PART));
					}

					// Perform editing
					final EditingContext<AbstractEditingQuery> context = new EditingContext<>(query, layer, editValues);
					// The ids returned by the edit are the ones passed to the index update and to
					// the runner.
					final List<String> newIds = MapContext.current().getEditOperations().forLayer(layer).execute(context, layer.getEditConfig());
					// Finalise the results
					GetImageController.renderForUpdate(response, true);
					result.setSuccess(true);
					updateFtsIndex(layer, newIds);
					EditOperationRunner.start(EditAction.EXPLODE___MULTI_PART, layer, request, result, newIds).execute();

				} else {
					// Selected feature is not multi-part
					RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EDIT_OPERATION_MP_ONLY);
					ThrowableUtil.log(Logs.FUNCTIONS_EDITING, "invalid input geometry (" + pointColl + ")", null);
					result.setSuccess(false);
				}
			} catch (final InvalidEditValueException e) {
				// Invalid values are not rethrown: the user message names the offending context,
				// and the result is marked unsuccessful.
				RequestContext.getInstanceFromSession().setUserMessage(e.getErrorCode(), e.getContext().getDisplayName());
				ThrowableUtil.log(Logs.FUNCTIONS_EDITING, "invalid edit values found", e);
				result.setSuccess(false);
			} catch (final Throwable e) {
				// Any other failure, including runtime errors from the success path, is wrapped
				// here and then wrapped again by the outer catch.
				throw ThrowableUtil.wrap("failed to set up the values for editing", e);
			}
		} catch (final Throwable e) {
			throw ThrowableUtil.wrap("failed to process the edit operation", e);
		}
	}
}
