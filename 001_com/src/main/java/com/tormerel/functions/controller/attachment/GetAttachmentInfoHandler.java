/*
 * Answers a request for the list of attachments on one feature: it parses the feature identifier
 * into a key, finds the selection holding that key, uses the inherited static lookups for record
 * id, container and service, and asks the service's renderer to list the attachments. The result
 * is wrapped together with the identifier and placed in the response. A failure in any lookup
 * propagates as the exception thrown by the shared helpers, and the response is then left without
 * attachment info.
 */
package com.tormerel.functions.controller.attachment;

import com.tormerel.comm.beans.wocomm_cs.ATTACHMENT_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_ATTACHMENT_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.LayerSelection;

import java.util.List;

public class GetAttachmentInfoHandler extends AttachmentController {
    private static final long serialVersionUID = -3717701666951247722L;

    public void fetchAttachmentInfos(GET_ATTACHMENT_INFO_Client request, RES_Client response) {
        // read the feature key and resolve the selection
        String featureIdentifier = request.getFeature_Identifier();
        FeatureKey featureKey = CompositeKeys.parseFeatureKey(featureIdentifier);
        LayerSelection selection = RecordSetManager.getRecordSetList().getRecordSetFor(featureKey);

        // then you need the records ID...
        NumericIdentifier recordId = getAttachmentRecord(selection, featureKey);
        // then you need the container
        LayerId containerId = getAttachmentContainer(selection);

        // then, list the attachments through the renderer...
        ServiceQueries serviceQueries = getAttachmentService(selection);
        List attachments = serviceQueries.getRenderer().listAttachments(containerId, recordId);

        // build the attachment info...
        ATTACHMENT_INFO_Client infoClient = new ATTACHMENT_INFO_Client();
        // The identifier string as received, not the parsed key, is echoed back in the info.
        infoClient.setFeature_Id(featureIdentifier);
        // The renderer's raw List is added without a type check; an empty list yields an info
        // object with no attachments.
        infoClient.getAttachments().addAll(attachments);

        // set the attachment info in the response.
        response.setATTACHMENT_INFO(infoClient);
    }

    @Override
    public void process(Request request, RES_Client response) {
        // Any request other than a GET_ATTACHMENT_INFO_Client fails this cast with a
        // ClassCastException before any lookup runs.
        fetchAttachmentInfos((GET_ATTACHMENT_INFO_Client) request, response);
    }

}
