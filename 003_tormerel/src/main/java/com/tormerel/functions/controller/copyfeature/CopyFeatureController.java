package com.tormerel.functions.controller.copyfeature;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.COPY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UserSession;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.editing.AbstractEditController;
import com.tormerel.functions.controller.response.FeatureResponseService;
import com.tormerel.functions.geoserver.GeoServer;
import com.tormerel.functions.geoserver.agsrest.geometry.GeometryConverter;
import com.tormerel.functions.geoserver.model.FeatureType;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.editing.action.EditActionType;
import com.tormerel.functions.impl.editing.action.EditResult;
import com.tormerel.functions.impl.editing.action.coordinator.CoordinatorEntry;
import com.tormerel.functions.impl.editing.data.EditManager;
import com.tormerel.functions.impl.editing.data.editor.FeatureEditor;
import com.tormerel.functions.impl.editing.data.editor.FeatureEditorFactory;
import com.tormerel.functions.impl.editing.data.editor.InvalidEditException;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.selection.Selection;
import com.tormerel.functions.impl.editing.selection.fid.FidSelection;
import com.tormerel.functions.impl.editing.state.ChangeStateUpdater;
import com.tormerel.geom.IAxisAware;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.PointColl;

import java.util.Arrays;
import java.util.List;

/**
 * This class handles the copy feature edit.
 *
 */
public class CopyFeatureController extends AbstractEditController<EDIT_COPY_FEATURE_Client, COPY_FEATURE_Client> {

    private FeatureResponseService service;

    /**
     * @param editor
     *            should not be <code>null</code>
     * @param service
     *            should not be <code>null</code>
     */
    @Inject
    public CopyFeatureController(EditManager editor, FeatureResponseService service) {
        super(editor);

        this.service = service;
    }

    @Override
    public void processEdit(EDIT_COPY_FEATURE_Client request, RES_Client response) {

        try {

            // retrieve the layer to edit
            EditLayer targetLayer = getTargetLayer(request);

            // apply the geometry type to the edit geometry
            applyGeometryType(request, targetLayer);

            // retrieve the collection of geometries
            IPointColl selection = getSelectionGeometry(request, targetLayer);

            // now we have all the settings and the geometry and can perform the copy
            performCopy(request, targetLayer, selection, response);

        } catch (Exception ex) {
            // Every failure, including the rethrown ones from performCopy, is wrapped once more
            // with the operation name.
            throw ThrowableUtil.wrap("failed to process the edit - copy feature - operation", ex);
        }
    }

    /**
     * Performs the copy feature operation on the {@code targetLayer}. The result is
     * sent to the {@code response}.
     *
     * @param request
     *            the original request
     * @param targetLayer
     *            the layer which will be edited
     * @param selection
     *            the geometry collection
     * @param response
     *            the container to which the result will be sent
     */
    private <T extends FeatureType> void performCopy(EDIT_COPY_FEATURE_Client request,
            EditLayer<T> targetLayer, IPointColl selection,
            RES_Client response) {

        // container to store the current actions result
        COPY_FEATURE_Client actionResponse = new COPY_FEATURE_Client();
        // The response container is attached first so that the client gets a COPY_FEATURE entry
        // with success false when the edit is invalid.
        response.setCOPY_FEATURE(actionResponse);

        try {
            // create the editor for the copy operation
            FeatureEditor<T> editor = ((FeatureEditorFactory) ApplicationContext.getInjector()
                    .getInstance(FeatureEditorFactory.class)).createEditor(
                    targetLayer, false, getParameters(request), selection,
                    targetLayer.getInitialValues(request), EditActionType.COPY);

            // The coordinator insert returns one result per processed entry; the copy inserts
            // exactly one feature, so only the first result is used below.
            List requests = GeoServer.getInstance().getEditCoordinators().getCoordinator(targetLayer).insert(
                    createEditEntry(request, targetLayer, editor), targetLayer.getContext());

            // retrieve the fid of the new feature
            String newFid = (String) ((EditResult) requests.get(0)).getFeatureSet().getFids().keySet().iterator().next();
            
            // The fid of the new feature is the first key of the result feature set; an empty set
            // would make next() throw NoSuchElementException, which is wrapped by the catch below.
            actionResponse.setFeatureid(newFid);

            // add the feature response
            service.addFeatureResponse(response);

            // Success is set before the change state update and listener notification, so a
            // failure there is rethrown rather than reported as success false.
            actionResponse.setSuccess(true);

            // update the change state
            new ChangeStateUpdater(targetLayer, requests).update();

            // Listeners are notified last, after the change state reflects the inserted feature.
            getEditor().getListeners().notifyEdit(
                    EditActionType.COPY, requests, targetLayer, request, actionResponse);

        } catch (InvalidEditException ex) {
            // Invalid edit values are shown to the user and reported as success false instead of
            // being rethrown.
            UserSession.getInstanceFromSession().setUserMessage(ex.getUserMessage(), ex.getEditSession().getContext());
            ThrowableUtil.log(Logs.FUNCTIONS_EDITING, "invalid edit values found", ex);
            actionResponse.setSuccess(false);
        } catch (Exception ex) {
            throw ThrowableUtil.wrap("failed to set up the values for editing", ex);
        }
    }

    /**
     * Creates the edit coordinator entry for the copy feature action.
     *
     * @param request the original request
     * @param targetLayer the layer which will be edited
     * @param editor the editor which will handle the copy feature data manipulation
     *
     * @return the coordinator entry which uses {@code editor} for the data manipulation
     */
    private static <T extends FeatureType> CoordinatorEntry<Selection> createEditEntry(
            EDIT_COPY_FEATURE_Client request, EditLayer<T> targetLayer, FeatureEditor<T> editor) {

        return new CoordinatorEntry<Selection>(
                createFidSelection(request, targetLayer), targetLayer, AbstractEditController.toEditOperation(editor));
    }

    /**
     * Simple getter for the parameters.
     *
     * @param request the original request
     *
     * @return the parameters
     */
    private static List<PARAMETER_Client> getParameters(EDIT_COPY_FEATURE_Client request) {

        return request.getPARAMETERS();

    }

    /**
     * Transforms the selected objects into geometries of type {@link IPointColl}.
     *
     * @param request the original request
     * @param targetLayer should not be <code>null</code>
     *
     * @return the collection of geometries
     */
    private static <T extends FeatureType> IPointColl getSelectionGeometry(
            EDIT_COPY_FEATURE_Client request, EditLayer<T> targetLayer) {

        // Z, M and ID values of the client geometry are kept only when the target layer holds
        // complete values for that axis.
        IPointColl selection = PointColl.parseCommGeometry(
                request.getSELECTION().getGEOMETRY(),
                targetLayer.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
                targetLayer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
                targetLayer.getIDStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES,
                GeoServer.getInstance().getCoordinatePrecision(),
                GeometryConverter.getInstance());

        return selection;
    }

    /**
     * Applies the geometry type of the target layer to the edit selection
     * if the target layer is spatial.
     *
     * @param request the original request
     * @param targetLayer the layer which will be edited
     */
    private static <T extends FeatureType> void applyGeometryType(
            EDIT_COPY_FEATURE_Client request, EditLayer<T> targetLayer) {

        // Non spatial layers keep the geometry type sent by the client; spatial layers force their
        // own schema type so the parsed geometry matches the target.
        if (!targetLayer.getFeatureClass().isNonSpatial()) {

            // pass the type from the target layer to the selection geometry
            request.getSELECTION().getGEOMETRY().setType(
                    targetLayer.getFeatureClass().getSchema().getGeometryType().toCommType());
        }
    }

    /**
     * Creates a selection within the {@code targetLayer} using the fid sent through {@code request}.
     *
     * @param request the original request containing the information which feature should be changed
     * @param targetLayer should not be <code>null</code>
     * @return the feature selection
     */
    @SuppressWarnings("rawtypes")
    private static <T extends FeatureType> FidSelection createFidSelection(
            EDIT_COPY_FEATURE_Client request, EditLayer<T> targetLayer) {

        // Exactly one fid is required as the source of the copy; zero or several fids fail with
        // the received count and the fid set in the message.
        List fids = Arrays.asList(SelectionUtil.getFids(request.getSELECTION()));
        if (1 != fids.size()) {

            throw ThrowableUtil.wrap(
                "invalid number of FIDs in request(expected: 1, received: " +
                fids.size() + ", fidset: " + request.getSELECTION().getFidset() + ")", (Throwable) null );
        }

        FidSelection dataSelection = new FidSelection(targetLayer, fids);

        return dataSelection;
    }
}
