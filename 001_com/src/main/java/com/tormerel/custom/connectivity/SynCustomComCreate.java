package com.tormerel.custom.connectivity;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.custom.connectivity.client.REQ_EDIT_CREATE_Client;
import com.tormerel.custom.connectivity.client.REQ_EDIT_CREATE_MULTIPLE_Client;
import com.tormerel.custom.connectivity.client.RES_STATUS_Client;
import com.tormerel.custom.connectivity.client.Selection;
import com.tormerel.custom.connectivity.client.Status_Types;
import com.tormerel.functions.controller.create.MultiEditCreate;

/**
 * Adapts a custom multi-create request to the internal multiple edit create function and reduces
 * its outcome to a single SUCCESS or ERROR status.
 */
public class SynCustomComCreate implements SynCustomCom<REQ_EDIT_CREATE_MULTIPLE_Client, RES_STATUS_Client> {

    /**
     * @param req_Edit_Create_Multiple_Client request containing one or more {@link REQ_EDIT_CREATE_Client} instances, each describing a feature to be created by its selection and its parameters
     * @return the overall status of the creation
     */
    @Override
    public RES_STATUS_Client getResponse(REQ_EDIT_CREATE_MULTIPLE_Client req_Edit_Create_Multiple_Client) {

        //first transfer request bean to be processed by the internal logic
        EDIT_CREATE_FEATURES_Client createFeatures = buildCreateFeatures(req_Edit_Create_Multiple_Client);

        //the create function which is able to process the returned request is the Multiple Edit create
        MultiEditCreate multiEditCreation = new MultiEditCreate();

        //the create function sets its responses on the result parameter
        RES_Client result = new RES_Client();

        //call the processing method of the function
        multiEditCreation.handle(createFeatures, result);

        //only the overall status is inspected, individual messages are ignored
        RES_STATUS_Client resStatusClient = new RES_STATUS_Client();
        // Only the success flag of the create feature result decides the status, so partial
        // failures reported as messages still yield SUCCESS when that flag is true.
        if (result.getCREATE_FEATURE().isSuccess())
            resStatusClient.setStatus(Status_Types.SUCCESS);
        else
            resStatusClient.setStatus(Status_Types.ERROR);

        return resStatusClient;
    }

    /**
     * Builds one EDIT_CREATE_FEATURE_Client per requested create, in request order, each with its
     * own selection and parameter list.
     */
    private static EDIT_CREATE_FEATURES_Client buildCreateFeatures(REQ_EDIT_CREATE_MULTIPLE_Client req_Edit_Create_Multiple_Client) {
        EDIT_CREATE_FEATURES_Client editCreateFeaturesClient = new EDIT_CREATE_FEATURES_Client();

        for (REQ_EDIT_CREATE_Client editCreate : req_Edit_Create_Multiple_Client.getREQ_EDIT_CREATES()) {

            EDIT_CREATE_FEATURE_Client editCreateFeatureClient = new EDIT_CREATE_FEATURE_Client();

            SELECTION_Client selectionClient = new SELECTION_Client();

            Selection selection = editCreate.getSELECTION();
            //the selection may be absent, in which case only the parameters are transferred
            if (selection != null) {
                selectionClient.setLayerid(selection.getLayerid());

                // The raw geometry from the request is wrapped in a GEOMETRY bean, which is the
                // form SELECTION_Client accepts.
                GEOMETRY geometry = new GEOMETRY();
                geometry.setGeometry(selection.getGeometry());

                selectionClient.setGEOMETRY(geometry);
            }

            // Set even when the request had no selection, so every feature carries a selection
            // bean, left empty in that case.
            editCreateFeatureClient.setSELECTION(selectionClient);

            // Parameters are copied one to one by name and value in request order; duplicate names
            // are not merged.
            for (com.tormerel.custom.connectivity.client.Parameter parameterCustom : editCreate.getPARAMETERS()) {
                PARAMETER_Client parameterClient = new PARAMETER_Client();
                parameterClient.setName(parameterCustom.getName());
                parameterClient.setValue(parameterCustom.getValue());
                editCreateFeatureClient.getPARAMETERS().add(parameterClient);
            }

            editCreateFeaturesClient.getEDIT_CREATE_FEATURES().add(editCreateFeatureClient);
        }

        return editCreateFeaturesClient;
    }
}
