/*
 * Copies one existing feature within an edit layer. execute sets the layer's geometry type on the
 * request's selection geometry and parses that geometry with the layer's axis settings. It then
 * calls createCopiedFeature, which builds a COPY edit operation, binds it to the single selected
 * FID and runs it through the layer's editor. The new feature id goes into a COPY_FEATURE fragment
 * on the response, followed by an image request, a full-text index update and an entry edit task.
 * Invalid values become a user message with success=false; other failures are rethrown wrapped.
 */
package com.tormerel.functions.controller.copyfeature;

import com.tormerel.comm.beans.wocomm_cs.COPY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.IAxisAware;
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
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.InvalidValueException;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.action.EditItem;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;

import java.util.Arrays;
import java.util.List;

/**
 * This class handles copy feature editing requests.
 */
public class CopyFeatureEdit extends EditProcessorBase<EDIT_COPY_FEATURE_Client, COPY_FEATURE_Client> {

    private static final long serialVersion = -1757984331721120887L;

    /**
     * ctor
     */
    public CopyFeatureEdit() {
        super();
    }

    @Override
    public <T extends ServiceType> void execute(final EDIT_COPY_FEATURE_Client request, final RES_Client response,
            final EditLayer<T> editLayer) {
        try {
            // This runs first, so the geometry parsed below already carries the edit layer's
            // geometry type instead of whatever the client sent.
            applySelectionType(request, editLayer);

            IPointColl selection = parseSelectionGeometry(request, editLayer);

            createCopiedFeature(request, editLayer, selection, response);

        } catch (Exception ex) {
            // Any failure gets wrapped again here with the operation name, including the already
            // wrapped exceptions rethrown by createCopiedFeature. An InvalidValueException raised
            // inside createCopiedFeature's try block is handled there.
            throw ThrowableUtil.create("failed to process the edit - copy feature - operation", ex);
        }
    }

    /**
     * This method creates the copied feature
     *
     * @param request   the request specifications
     * @param editLayer the edit layer
     * @param selection the source point collection
     * @param aResponse the response object
     */
    private <T extends ServiceType> void createCopiedFeature(final EDIT_COPY_FEATURE_Client request,
            final EditLayer<T> editLayer, final IPointColl selection,
            final RES_Client aResponse) {

        // The fragment is attached before any work, so the client still receives it when the
        // InvalidValueException branch marks it unsuccessful.
        final COPY_FEATURE_Client copy = new COPY_FEATURE_Client();
        aResponse.setCOPY_FEATURE(copy);

        try {
            final EditorFactory editorFactory = ApplicationLifecycle.getInjector()
                    .getInstance(EditorFactory.class);

            final FeatureEdit<T> editOperation = editorFactory.createWithOperation(
                    editLayer, false,
                    getParameters(request), selection, editLayer.getTopologyAssignment(request), EditAction.COPY);

            final UserLayerEditQuery<EditDimensionQuery> copyRequest = buildCopyRequest(request, editLayer, editOperation);

            // The editor resolved for this layer performs the copy. An empty result list fails at
            // get(0) and ends in the generic wrap below.
            final List<EditItem> editItems = MapServiceContext.getCurrent().getExportService()
                    .resolveEditor(editLayer).queryFeaturesLegacy(copyRequest, editLayer.getExternalApp());
            // Only this first item feeds the response: its feature id is the first key of its
            // notification values. The whole list still goes to the index update and the entry
            // task.
            final EditItem editItem = editItems.get(0);

            // build response
            copy.setFeatureid(editItem.getNotification().getValues().keySet().iterator()
                    .next());

            GetImageController.requestImage(aResponse, true);

            // Success is set before the index update and the entry task. If either of those
            // throws, the exception is rethrown wrapped rather than turned into success=false.
            copy.setSuccess(true);

            updateFtsIndex(editLayer, editItems);

            EntryEditTask.create(
                    EditAction.COPY, editLayer,
                    request, copy, editItems)
                    .run();

        } catch (final InvalidValueException ive) {
            // The error code and the offending record's alias become the session's user message,
            // and the edit is reported as unsuccessful instead of thrown.
            StatusTracker.getInstanceFromSession().setUserMessage(ive.getErrorCode(), ive.getRecord().getAlias());
            ThrowableUtil.logWarning(Logs.FUNCTIONS_EDITING, "invalid edit values found", ive);
            copy.setSuccess(false);
        } catch (final Exception ex) {
            throw ThrowableUtil.create("failed to set up the values for editing", ex);
        }
    }

    /**
     * composes the query to fulfill the copy request
     *
     * @param <T>       type for geodatastore
     * @param request   the request
     * @param editLayer the target layer
     * @param editOpt   the edit operations
     *
     * @return the query
     */
    private static <T extends ServiceType> UserLayerEditQuery<EditDimensionQuery> buildCopyRequest(
            final EDIT_COPY_FEATURE_Client request, final EditLayer<T> editLayer,
            final FeatureEdit<T> editOpt) {

        // Unlike the copy-from handlers, this dimension query is built from the request's FID,
        // which ties the copy to that one source feature.
        return new UserLayerEditQuery<EditDimensionQuery>(
                selectFidSet(request, editLayer), editLayer, wrapInList(editOpt));
    }

    /**
     * gets the parameters from the request
     *
     * @param request the request
     *
     * @return the list of parameters
     */
    private static List<PARAMETER_Client> getParameters(final EDIT_COPY_FEATURE_Client request) {
        return request.getPARAMETERS();
    }

    private static <T extends ServiceType> IPointColl parseSelectionGeometry(final EDIT_COPY_FEATURE_Client request,
            final EditLayer<T> editLayer) {
        // An axis is expected only when the layer reports HAS_COMPLETE_VALUES for it. For example,
        // complete Z values with any other M status give expectZAxis true and expectMAxis false.
        final boolean expectZAxis = editLayer.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        final boolean expectMAxis = editLayer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        final boolean expectIdAxis = editLayer.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        return PointColl.parseCommGeometry(request.getSELECTION().getGEOMETRY(), expectZAxis, expectMAxis,
                expectIdAxis, MapServiceContext.getCurrent().getPrimarySpatialReference(),
                RestContext.getInstance());
    }

    private static <T extends ServiceType> void applySelectionType(final EDIT_COPY_FEATURE_Client request,
            final EditLayer<T> editLayer) {
        // This mutates the request in place: the selection geometry's type is overwritten with the
        // comm types of the edit layer's geometry type.
        request.getSELECTION().getGEOMETRY().setType(editLayer.getFeatureLayer().getGeometryType().getCommTypes());
    }

    private static <T extends ServiceType> EditDimensionQuery selectFidSet(final EDIT_COPY_FEATURE_Client request,
            final EditLayer<T> editLayer) {
        // Exactly one FID is accepted. A fidset that splits into zero or two entries throws, with
        // the count and the raw fidset in the message, before the editor runs.
        List<String> fidList = Arrays.asList(ImageZoomResolver.splitFidset(request.getSELECTION()));
        if (1 != fidList.size()) {
            throw ThrowableUtil.create("invalid number of FIDs in request(expected: 1, received: " +
                    fidList.size() +
                    ", fidset: " + request.getSELECTION().getFidset() + ")", null);
        }

        return new EditDimensionQuery(editLayer, fidList);
    }
}
