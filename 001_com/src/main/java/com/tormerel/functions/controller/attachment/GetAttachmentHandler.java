package com.tormerel.functions.controller.attachment;

import com.tormerel.comm.beans.wocomm_cs.GET_ATTACHMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.LayerSelection;

/**
 * Returns one attachment's content for a feature key and attachment id sent by the client.
 */
public class GetAttachmentHandler extends AttachmentController {

    private static final long serialVersionUID = 7035868073867381589L;

    public void fetchAttachment(GET_ATTACHMENT_Client request, RES_Client response) {
        // read the feature key and resolve the selection
        FeatureKey featureKey = CompositeKeys.parseFeatureKey(request.getFeature_Id());
        // The record id, container and service are all resolved from this one selection, so they
        // refer to the same dataset.
        LayerSelection selection = RecordSetManager.getRecordSetList().getRecordSetFor(featureKey);

        // then you need the records ID...
        NumericIdentifier recordId = getAttachmentRecord(selection, featureKey);
        // then you need the container
        LayerId containerId = getAttachmentContainer(selection);

        // then, get access to the service...
        ServiceQueries serviceQueries = getAttachmentService(selection);

        // then you need the attachment id
        String attachmentId = request.getAttachment_Id();

        // then fetch the attachment through the renderer and set it
        response.setATTACHMENT(serviceQueries.getRenderer().getAttachment(containerId, recordId, attachmentId));
    }

    @Override
    public void process(Request request, RES_Client response) {
        fetchAttachment((GET_ATTACHMENT_Client) request, response);
    }

}
