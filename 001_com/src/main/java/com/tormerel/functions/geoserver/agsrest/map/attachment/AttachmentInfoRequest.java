/*
 * Requests the list of attachment infos for one layer over REST. getAttachment lazily builds a
 * CommAttachment from the service's connection type, the layer, the layer source and the token
 * parameter, and createRest hands that same object to the base operation. parseResponse copies the
 * response's info list into attachmentInfos, and processResponse returns it. processResponse
 * returns null until parseResponse has run, and buildUrl needs the attachment to exist already.
 */
package com.tormerel.functions.geoserver.agsrest.map.attachment;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommAttachment;
import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.esri.Type_Attachment_Info;
import com.tormerel.comm.beans.esri.Type_Response_Attachment_Info;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.LayerId;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.NumericIdentifier;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

import java.util.ArrayList;
import java.util.List;

/**
 * This request class is used to retrieve all attachment infos for a certain layer.
 */
public class AttachmentInfoRequest extends  AuthRestOperation {

    /**
     * Taken from service.getServer() in the constructor; only its connection type is used, when
     * the CommAttachment is built.
     */
    private final ArcGisService<? extends AEndpointEsriService> endpoint;
    private final LayerId layer;
    private final NumericIdentifier layerSource;
    /**
     * Built on first use by getAttachment and cleared by resetCachedResult.
     */
    private CommAttachment attachment;
    /**
     * Null until parseResponse runs.
     */
    private List<Type_Attachment_Info> attachmentInfos;
    
    
    public AttachmentInfoRequest(MapServiceRest service, LayerId layer,
								 NumericIdentifier layerSource) {
        super(service);
        this.layer = layer;
        this.layerSource = layerSource;
        this.endpoint = service.getServer();
    }
    
    @Override
    protected void resetCachedResult() {
        // The next getAttachment call then builds a fresh CommAttachment, reading getTokenParam
        // again at that point.
        attachment = null;
    }
    
    protected CommAttachment getAttachment() {
        if (attachment == null) {
            attachment = new CommAttachment(RestContext.getInstance(), endpoint.getConnectionType(), layer.toString(), layerSource.toString(), getTokenParam());
        }
        return attachment;
    }
    
    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.AttachmentInfo;
    }
    
    @Override
    protected void parseResponse() {
    	Type_Response_Attachment_Info responseREST = getAttachment().getResponseREST();
    	// Copies into a new ArrayList, so the list returned by processResponse is separate from
    	// the list held by the response bean.
    	attachmentInfos = new ArrayList<>(responseREST.getAttachmentInfos());
    }
    
    public String buildUrl(String attachmentId) {
        // Reads the field rather than calling getAttachment, so the attachment must already have
        // been built by createRest or getAttachment. For id "7" the result is the endpoint URL
        // followed by "/7".
        return attachment.getEndpointURL() + "/" + attachmentId;
    }

    @Override
    public IToken getTokenParam() {
        return super.getTokenParam();
    }
    
    @Override
    protected ACommREST createRest() {
        return getAttachment();
    }
    
    public List<Type_Attachment_Info> processResponse() {
        // Returns null if no response has been parsed yet.
        return this.attachmentInfos;
    }
    
}
