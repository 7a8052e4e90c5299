/*
 * Merges two features on an edit layer and reports the outcome in a response bean that subclasses
 * create. execute parses the client's selection geometry in the map's primary spatial reference
 * and derives topology assignments for both feature ids. It then builds a MERGE feature edit and
 * sends it through the layer's FeatureEditor with an EditDimensionQuery over both ids. On success
 * it requests a fresh map image, updates the full-text index and runs an entry edit task.
 * Subclasses supply only createMerge, which decides which response slot is filled.
 */
package com.tormerel.functions.controller.merge;

import com.tormerel.comm.beans.wocomm_cs.Edit_Merge_Feature_Base;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Merge_Base;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.FeatureEditor;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;
import com.tormerel.functions.impl.editing.topology.AssignmentSet;
import com.tormerel.util.StringUtil;

import java.util.Arrays;
import java.util.List;

public abstract class MergeHandler<R extends Merge_Base> extends EditProcessorBase<Edit_Merge_Feature_Base, R> {
	private static final long serialVersionUID = 4913987623771755457L;

	@Override
	public <T extends ServiceType> void execute(final Edit_Merge_Feature_Base mergeRequest, final RES_Client response,
			final EditLayer<T> stateEditLayer) {
		try {
			final ISpatialReference mapSr = MapServiceContext.getCurrent().getPrimarySpatialReference();
			// The first id is getFeatureid and the second is getFeatureid_Merge; the same pair
			// defines the edit query and the temporary fidset below.
			final List<String> mergeFids = Arrays.asList(mergeRequest.getFeatureid(),
					mergeRequest.getFeatureid_Merge());
			final EditDimensionQuery transaction = new EditDimensionQuery(stateEditLayer, mergeFids);
			final FeatureEditor restOp = MapServiceContext.getCurrent().getExportService()
					.resolveEditor(stateEditLayer);

			final GEOMETRY selectionProto = mergeRequest.getSELECTION().getGEOMETRY();
			// The layer's geometry type is stamped onto the client bean before parsing, so the
			// point collection is read as the layer's type whatever the client sent.
			selectionProto.setType(stateEditLayer.getFeatureLayer().getGeometryType().getCommTypes());

			// Z, M and ID values are parsed only when the layer reports HAS_COMPLETE_VALUES for
			// that axis; any other status parses the selection without them.
			final IPointColl selectionGeometry = PointColl.parseCommGeometry(selectionProto,
					stateEditLayer
							.getZStatus() == com.tormerel.comm.geometry.IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
					stateEditLayer
							.getMStatus() == com.tormerel.comm.geometry.IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
					stateEditLayer
							.getIDStatus() == com.tormerel.comm.geometry.IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
					mapSr, RestContext.getInstance());

			// Created before the inner try so that the response already holds the merge bean when
			// an InvalidValueException sets success to false.
			final Merge_Base mergeResponse = createMerge(response);

			try {
				// operate on the merge fids set
				mergeRequest.getSELECTION().setFidset(
						StringUtil.concat(";", "", "", "", "", mergeRequest.getFeatureid(), mergeRequest.getFeatureid_Merge()));
				final AssignmentSet assignments = stateEditLayer.getTopologyAssignment(mergeRequest);
				mergeRequest.getSELECTION().setFidset(null);

				final FeatureEdit featureTransaction = ApplicationLifecycle.getInjector()
						.getInstance(EditorFactory.class)
						.createForGeometry(stateEditLayer, selectionGeometry, assignments, EditAction.MERGE);

				final List actions = EditProcessorBase.wrapInList(featureTransaction);
				final List transactResults = restOp.queryFeaturesByGeometry(
						new UserLayerEditQuery<EditDimensionQuery>(transaction, stateEditLayer, actions),
						stateEditLayer.getExternalApp());

				// The image request, success flag, index update and entry task all run only after
				// queryFeaturesByGeometry returned without throwing.
				GetImageController.requestImage(response, true);
				mergeResponse.setSuccess(true);
				updateFtsIndex(stateEditLayer, transactResults);
				EntryEditTask.create(EditAction.MERGE, stateEditLayer,
						mergeRequest, mergeResponse, transactResults).run();

			} catch (final InvalidValueException ex) {
				final StatusTracker statusTracker = StatusTracker.getInstanceFromSession();
				statusTracker.setUserMessage(ex.getErrorCode(), ex.getRecord().getAlias());

				ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "invalid edit values found", ex);

				mergeResponse.setSuccess(false);
			} catch (final Throwable t) {
				throw ThrowableUtil.create("failed to set up the values for editing", t);
			}
		} catch (final Throwable t) {
			throw ThrowableUtil.create("failed to process the edit operation", t);
		}
	}

	protected abstract R createMerge(RES_Client response);

}
