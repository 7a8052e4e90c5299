/*
 * Creates a new feature in the edit layer from a single feature of a separate copy source resolved
 * from the request. execute sets the edit layer's geometry type on the selection geometry, builds
 * a one-FID query on the source and reads the matching rows. It then parses the selection geometry
 * with the source layer's axis settings. createCopiedFromFeature turns those rows into an edit
 * operation, runs it through the edit layer's editor and fills a COPYFROM_FEATURE fragment with
 * the new feature id. After that it requests an image, updates the full-text index and runs an
 * entry task. Invalid values become a user message with success=false; other failures are rethrown
 * wrapped.
 */
package com.tormerel.functions.controller.copyfeature;

import com.tormerel.comm.beans.wocomm_cs.COPYFROM_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPYFROM_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.data.cursor.Cursor;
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
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSource;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSourceLookup;
import com.tormerel.functions.impl.editing.copyfrom.query.CopyFromQuery;
import com.tormerel.functions.impl.editing.features.EditDimensionQuery;
import com.tormerel.functions.impl.editing.features.UserLayerEditQuery;
import com.tormerel.functions.impl.editing.layers.EntryEditTask;
import com.tormerel.functions.impl.querying.descriptions.EditAreaQuery;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.Arrays;
import java.util.List;

/**
 * This class handles the WOC Copy-from feature editing requests by parsing the incoming client fragments
 * into the respective commons client elements, launching the copy-from editing
 * and filling the response fragments with appropriate data.
 *
 */
public class CopyFromFeatureEdit extends EditProcessorBase<EDIT_COPYFROM_FEATURE_Client, COPYFROM_FEATURE_Client> {

    private static final long serialVersion = -6664853983884917099L;

    /**
     * ctor
     */
    public CopyFromFeatureEdit() {
        super();
    }

    @Override
    public <T extends ServiceType> void execute(final EDIT_COPYFROM_FEATURE_Client request,
            final RES_Client response, final EditLayer<T> editLayer) {
        try {
            // This runs first so the parsed geometry carries the edit layer's geometry type. The
            // axis flags used in parsing, however, come from the source layer.
            applySelectionType(request, editLayer);

            final CopyFromSource copyFromSource = CopyFromSourceLookup.fromFeatureClient(request);
            // Fails here, before any source query runs, unless the selection holds exactly one
            // FID.
            final CopyFromQuery copyFromQuery = buildFidSelection(request, copyFromSource);
            // The source rows are read before the geometry is parsed, and this cursor is what the
            // editor factory later copies from.
            final Cursor rows = queryCopySource(copyFromSource, copyFromQuery);

            // The axes are judged on the copy source's user layer, not on the edit layer the new
            // feature goes into.
            IPointColl selection = parseSelectionGeometry(request, copyFromSource);

            createCopiedFromFeature(request, editLayer, rows, selection, response);
        } catch (Exception ex) {
            // Wraps every failure with the operation name, including exceptions already wrapped by
            // createCopiedFromFeature or by the FID check.
            throw ThrowableUtil.create("failed to process the edit - copy from feature - operation", ex);
        }
    }

    private static <T extends ServiceType> void applySelectionType(final EDIT_COPYFROM_FEATURE_Client request,
            final EditLayer<T> editLayer) {
        // This mutates the request in place, replacing the selection geometry's type with the edit
        // layer's comm geometry types.
        request.getSELECTION().getGEOMETRY().setType(editLayer.getFeatureLayer().getGeometryType().getCommTypes());
    }

    /**
     * Fetches data from the copy source layer according to the provided source
     * query.
     * If the cursor does not contain exactly one feature, a warning will be logged as
     * only a
     * single feature is expected.
     *
     * @param sourceLayer the layer to copy from
     * @param sourceQuery the query selecting the source feature
     * @return the data cursor to read the feature's attributes and geometry from
     */
    private static Cursor queryCopySource(final CopyFromSource sourceLayer,
            final CopyFromQuery sourceQuery) {

        // The query is sent as a single-query batch to the feature service of the source's user
        // layer. Its cursor is then picked out of the result by the same query object.
        final Cursor rows = FeatureLayerResolver.getFeatureServiceOf(sourceLayer.getUserLayer())
                .queryFeatures(EditAreaQuery.ofSingle(sourceQuery)).get(sourceQuery);

        // A count other than one is not an error. The cursor, whether empty or holding several
        // rows, is still returned and handed to the editor factory.
        if (rows.size2() != 1) {
            Logs.FUNCTIONS_EDITING.warn(
                    String.format("invalid count (%d) of the rows; only 1 should be returned", rows.size2()));
        }
        return rows;
    }

    private static IPointColl parseSelectionGeometry(final EDIT_COPYFROM_FEATURE_Client request,
            final CopyFromSource copyFromSource) {
        // Each axis is expected only at HAS_COMPLETE_VALUES on the source's user layer. For
        // example, complete M values with any other Z status give expectMAxis true and expectZAxis
        // false.
        final boolean expectZAxis = copyFromSource.getUserLayer().getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        final boolean expectMAxis = copyFromSource.getUserLayer().getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        final boolean expectIdAxis = copyFromSource.getUserLayer().getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        return PointColl.parseCommGeometry(request.getSELECTION().getGEOMETRY(), expectZAxis, expectMAxis,
                expectIdAxis, MapServiceContext.getCurrent().getPrimarySpatialReference(),
                RestContext.getInstance());
    }

    /**
     * This method creates the copied feature
     *
     * @param request   the request specifications
     * @param editLayer the edit layer
     * @param sourceRow the retrieved data to copy from
     * @param selection the source point collection
     * @param aResponse the response object
     */
    private <T extends ServiceType> void createCopiedFromFeature(final EDIT_COPYFROM_FEATURE_Client request,
            final EditLayer<T> editLayer,
            final Cursor sourceRow, final IPointColl selection,
            final RES_Client aResponse) {

        // The fragment is attached before the try so the response carries it even when invalid
        // values mark it unsuccessful.
        final COPYFROM_FEATURE_Client copy = new COPYFROM_FEATURE_Client();
        aResponse.setCOPYFROM_FEATURE(copy);

        try {
            final EditorFactory editorFactory = ApplicationLifecycle.getInjector()
                    .getInstance(EditorFactory.class);

            // Unlike the copy and template handlers, the operation is built from the source cursor
            // via createFromQuery and takes no EditAction. COPY_FROM appears only in the entry
            // task below.
            final FeatureEdit<T> editOperation = editorFactory.createFromQuery(
                    editLayer, sourceRow,
                    getParameters(request), selection, editLayer.getTopologyAssignment(request));

            // The edit query holds only the edit layer; the source FID was used solely for the
            // source query.
            final UserLayerEditQuery<EditDimensionQuery> copyRequest = buildCopyRequest(editLayer, editOperation);

            // An empty result fails at get(0) and is rethrown through the generic wrap below.
            final List<EditItem> editItems = MapServiceContext.getCurrent().getExportService()
                    .resolveEditor(editLayer).queryFeaturesLegacy(copyRequest, editLayer.getExternalApp());
            // The response id is the first key of this item's notification values. The full list
            // is still passed to the index update and the entry task.
            final EditItem editItem = editItems.get(0);

            // build response
            copy.setFeatureid(editItem.getNotification().getValues().keySet().iterator()
                    .next());

            GetImageController.requestImage(aResponse, true);

            // Success is set before the index update and the entry task, so a failure in those is
            // rethrown wrapped rather than reported as success=false.
            copy.setSuccess(true);

            updateFtsIndex(editLayer, editItems);

            EntryEditTask.create(
                    EditAction.COPY_FROM, editLayer,
                    request, copy, editItems)
                    .run();

        } catch (final InvalidValueException ive) {
            // The error code and the offending record's alias become the session's user message;
            // the failure is logged as a warning and not thrown.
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

        // No FID list is given, unlike the plain copy handler, which passes the selected FID.
        final EditDimensionQuery editDimensionQuery = new EditDimensionQuery(editLayer);
        return new UserLayerEditQuery<EditDimensionQuery>(editDimensionQuery, editLayer, wrapInList(editOpt));
    }

    private static List<PARAMETER_Client> getParameters(final EDIT_COPYFROM_FEATURE_Client request) {
        return request.getPARAMETERS();
    }

    private static CopyFromQuery buildFidSelection(final EDIT_COPYFROM_FEATURE_Client request,
            final CopyFromSource copyFromSource) {
        // Only a fidset that splits into exactly one entry passes. Zero or two entries throw with
        // the count and the raw fidset in the message.
        List<String> fidList = Arrays.asList(ImageZoomResolver.splitFidset(request.getSELECTION()));
        if (1 != fidList.size()) {
            throw ThrowableUtil.create("invalid number of FIDs in request(expected: 1, received: " +
                    fidList.size() +
                    ", fidset: " + request.getSELECTION().getFidset() + ")", null);
        }
        // The query is tied to the copy source rather than the edit layer, and queryCopySource
        // runs it against that source's layer.
        return new CopyFromQuery(copyFromSource, fidList);
    }

}
