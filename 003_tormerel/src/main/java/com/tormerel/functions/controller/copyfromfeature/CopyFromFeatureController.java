package com.tormerel.functions.controller.copyfromfeature;

import com.google.inject.Inject;
import com.tormerel.comm.beans.wocomm_cs.COPYFROM_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPYFROM_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.data.dataset.Dataset;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.response.FeatureResponseService;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.geoserver.model.FeatureType;
import com.tormerel.functions.impl.editing.action.copy.from.CopyFromAction;
import com.tormerel.functions.impl.editing.action.copy.from.CopyFromActionFactory;
import com.tormerel.functions.impl.editing.data.EditManager;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.geom.pointcoll.IPointColl;

import java.util.List;

public class CopyFromFeatureController extends CopyFeatureBaseController {

    @Inject
    public CopyFromFeatureController(EditManager editor, FeatureResponseService service) {
        super(editor, service);
    }

    @Override
    public void processEdit(EDIT_COPYFROM_FEATURE_Client request, RES_Client response) {
        try {
            // retrieve the layer to edit
            EditLayer targetLayer = getTargetLayer(request);

            // apply the geometry type to the edit geometry
            applyGeometryType(request, targetLayer);

            // The copy from action is derived from the request and supplies the source user layer.
            CopyFromAction copyFromAction = CopyFromActionFactory.create(request);

            // retrieve the user layer holding the selection of entities to copy from
            UserLayer sourceLayer = copyFromAction.getSourceLayer();

            // retrieve the source dataset from which the features will be retrieved for copy from result calculation
            Dataset sourceDataset = queryDataset(
                sourceLayer, getSourceQuery(request, copyFromAction));

            // now we have all the settings and the geometry and can perform the copy
            performCopyFrom(request, targetLayer, sourceDataset,
                getCopyGeometries(request, sourceLayer, sourceDataset), response);

        } catch (Exception ex) {
            throw ThrowableUtil.wrap("failed to process the edit - copy from feature - operation", ex);
        }
    }

    private static <T extends FeatureType> void applyGeometryType(
            EDIT_COPYFROM_FEATURE_Client request, EditLayer<T> targetLayer) {

        // The geometry type is overwritten only for spatial target layers, as in the plain copy
        // controller.
        if (!targetLayer.getFeatureClass().isNonSpatial()) {

            // passes the type from the target layer to the selection geometry
            request.getSELECTION().getGEOMETRY().setType(
                targetLayer.getFeatureClass().getSchema().getGeometryType()
                    .toCommType());
        }
    }

    /**
     * First tries to retrieve the selection from the client, and if no geometries
     * have been sent, the full selection is retrieved from the sourcedataset.
     */
    private static List<IPointColl> getCopyGeometries(
            EDIT_COPYFROM_FEATURE_Client request,
            UserLayer sourceLayer, Dataset dataSet) {

        // Geometries sent by the client take precedence; the source dataset is consulted only when
        // the client selection yields none.
        List<IPointColl> geometries = SelectionGeometries.getGeometries(
            request.getSELECTION(), sourceLayer);

        if (geometries.isEmpty()) {

            // retrieve the collection of geometries from the source dataset
            geometries = DatasetGeometries.getGeometries(
                dataSet);
        }

        return geometries;
    }

    /**
     * Adds the COPYFROM_FEATURE response to the response container.
     *
     * @param response see {@link CopyFeatureBaseController#addCopyFromFeature(RES_Client)}
     *
     * @return the container for the response
     */
    @Override
    protected COPYFROM_FEATURE_Client addCopyFromFeature(
        RES_Client response) {

        // The response container is created and attached here so the base controller can fill it
        // for this request type.
        COPYFROM_FEATURE_Client copyFromResponse = new COPYFROM_FEATURE_Client();
        response.setCOPYFROM_FEATURE(copyFromResponse);
        return copyFromResponse;
    }
}
