/*
 * Creates a feature in an edit layer from a template, taking the geometry directly from the
 * request instead of from a selection. resolveLayer finds the layer from the request's layer id.
 * execute then opens a timed progress log, sets the layer's geometry type on the request geometry,
 * parses it and calls createCopiedFromTemplateFeature. That method builds a COPY edit operation
 * and runs it through the layer's editor. It reports the new feature id in a
 * COPYFROMTEMPLATE_FEATURE fragment, requests an image, updates the full-text index and runs an
 * entry task, recording each phase in the log. Invalid values become a user message with
 * success=false, other failures are rethrown wrapped, and the log is closed in every case.
 */
package com.tormerel.functions.controller.copyfeature;

import com.tormerel.comm.beans.wocomm_cs.COPYFROMTEMPLATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPYFROMTEMPLATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.editing.EditProcessorBase;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;

import java.util.List;

/**
 * This class handles the WOC Copy-from template feature editing requests by parsing the incoming client fragments
 * into the respective commons client elements, launching the copy-from-template editing and filling the response fragments with
 * appropriate data.
 *
 */
public class CopyFromTemplateEdit extends
        EditProcessorBase<EDIT_COPYFROMTEMPLATE_FEATURE_Client, COPYFROMTEMPLATE_FEATURE_Client> {

    private static final long serialVersion = -1757984331721120887L;

    /**
     * This is instance state shared by execute and createCopiedFromTemplateFeature. execute
     * assigns it on every call, so the creation method may only run after that assignment.
     */
    private TimedAction progressLogger;

    /**
     * ctor
     */
    public CopyFromTemplateEdit() {
        super();
    }

    @Override
    public <T extends ServiceType> void execute(final EDIT_COPYFROMTEMPLATE_FEATURE_Client request,
            final RES_Client response,
            final EditLayer<T> editLayer) {
        // Created before the try, so the finally block always has a log to close even when parsing
        // fails.
        progressLogger = new TimedAction("Creating new feature from a template feature, in layer "
                + editLayer.getDisplayName(), Logs.FUNCTIONS_EDITING);

        try {
            applySelectionType(request, editLayer);
            final IPointColl geometry = parseSelectionGeometry(request, editLayer);
            createCopiedFromTemplateFeature(request, editLayer, geometry, response);
        } catch (final Exception ex) {
            throw ThrowableUtil.create(
                    "failed to process the edit - copy from template - operation", ex);
        } finally {
            // Closed whether the copy succeeds, is reported invalid, or is rethrown.
            progressLogger.close();
        }
    }

    @Override
    protected EditLayer<?> resolveLayer(final EDIT_COPYFROMTEMPLATE_FEATURE_Client request) {
        // Overrides the base lookup: the request's layer id text is turned into an identifier and
        // resolved through EditLayerAccess.findAllowedEditLayer.
        return EditLayerAccess.findAllowedEditLayer(
                IdentifierFactory.ofText(request.getLayerid()));
    }

    /**
     * This method creates the copied template feature
     *
     * @param request   the request specifications
     * @param editLayer the edit layer
     * @param selection the source geometry
     * @param response  the response object
     */
    private <T extends ServiceType> void createCopiedFromTemplateFeature(
            final EDIT_COPYFROMTEMPLATE_FEATURE_Client request,
            final EditLayer<T> editLayer, final IPointColl selection, final RES_Client response) {

        // Attached before the try so the response carries the fragment even when the
        // invalid-values branch marks it unsuccessful.
        final COPYFROMTEMPLATE_FEATURE_Client copy = new COPYFROMTEMPLATE_FEATURE_Client();
        response.setCOPYFROMTEMPLATE_FEATURE(copy);
        try {
            // Each record call marks the start of the next phase in the timed log opened by
            // execute.
            progressLogger.record("Preparing edit values...");
            final EditorFactory editorFactory = ApplicationLifecycle.getInjector()
                    .getInstance(EditorFactory.class);
            // Built with the plain COPY action; COPY_FROM_TEMPLATE is used only for the entry task
            // below. No source FID is involved.
            final FeatureEdit<T> editOperation = editorFactory.createWithOperation(
                    editLayer, false,
                    getParameters(request), selection,
                    editLayer.getTopologyAssignment(request), EditAction.COPY);
            progressLogger.record("Creating new features using current edit context...");
            // The edit query holds only the edit layer, with no FID list.
            final UserLayerEditQuery<EditDimensionQuery> copyRequest = buildCopyRequest(editLayer, editOperation);

            // The editor resolved for this layer performs the creation. An empty result fails at
            // get(0) and ends in the generic wrap below.
            final List<EditItem> editItems = MapServiceContext
                    .getCurrent()
                    .getExportService()
                    .resolveEditor(editLayer)
                    .queryFeaturesLegacy(copyRequest, editLayer.getExternalApp());
            // The response id is the first key of this item's notification values, while the full
            // list goes to the index update and the entry task.
            final EditItem editItem = editItems.get(0);
            copy.setFeatureid(
                    editItem.getNotification().getValues().keySet().iterator().next());

            progressLogger.record("Adding new image to the response...");
            GetImageController.requestImage(response, true);

            // Success is set before the index update and the entry task, so a failure there is
            // rethrown wrapped, not reported as success=false.
            copy.setSuccess(true);

            progressLogger.record("Updating FTS search index...");
            updateFtsIndex(editLayer, editItems);

            progressLogger.record("Rendering the response...");
            EntryEditTask.create(
                    EditAction.COPY_FROM_TEMPLATE, editLayer,
                    request, copy, editItems)
                    .run();
        } catch (final InvalidValueException ive) {
            // The error code and the offending record's alias become the session's user message,
            // and the copy is reported as unsuccessful instead of thrown.
            StatusTracker.getInstanceFromSession().setUserMessage(ive.getErrorCode(), ive.getRecord().getAlias());
            ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "invalid edit values found", ive);
            copy.setSuccess(false);
        } catch (final Exception ex) {
            throw ThrowableUtil.create("failed to set up the values for editing", ex);
        }
    }

    private static <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildCopyRequest(
            final EditLayer<T> editLayer,
            final FeatureEdit<T> editOpt) {
        final EditDimensionQuery editDimensionQuery = new EditDimensionQuery(editLayer);
        return new UserLayerEditQuery<EditDimensionQuery>(editDimensionQuery, editLayer, wrapInList(editOpt));
    }

    private static List<PARAMETER_Client> getParameters(final EDIT_COPYFROMTEMPLATE_FEATURE_Client request) {
        return request.getPARAMETERS();
    }

    private static <T extends ServiceType> IPointColl parseSelectionGeometry(
            final EDIT_COPYFROMTEMPLATE_FEATURE_Client request,
            final EditLayer<T> editLayer) {
        // An axis is expected only when the edit layer reports HAS_COMPLETE_VALUES. For example,
        // complete ID values alone give expectIdAxis true and both other flags false.
        final boolean expectZAxis = editLayer.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        final boolean expectMAxis = editLayer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        final boolean expectIdAxis = editLayer.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        // The geometry is read straight from the request, not from a SELECTION element as in the
        // other copy handlers.
        return PointColl.parseCommGeometry(request.getGEOMETRY(), expectZAxis, expectMAxis, expectIdAxis,
                MapServiceContext.getCurrent().getPrimarySpatialReference(),
                RestContext.getInstance());
    }

    private static <T extends ServiceType> void applySelectionType(final EDIT_COPYFROMTEMPLATE_FEATURE_Client request,
            final EditLayer<T> editLayer) {
        // This mutates the request's geometry in place so the parse above sees the edit layer's
        // comm geometry types.
        request.getGEOMETRY().setType(editLayer.getFeatureLayer().getGeometryType().getCommTypes());
    }
}
