/*
 * Sends an edit of one service's properties to the administration directory and reads no data
 * back. The service name comes from the given layer and the service type from the SERVICE_TYPE
 * service setting. The properties come from the ImageSizeLimits: its label as dynamic data
 * workspaces, plus max image width and height. Unlike the lookup requests, handleSubresponses
 * throws when the edit subresponse is missing or carries an error, so failures reach the caller as
 * exceptions.
 */
package com.tormerel.functions.geoserver.agsrest.admin.operations;

import com.tormerel.comm.beans.esri.Type_Service_Properties;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.cluster.ImageSizeLimits;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SscOperation;
import com.tormerel.functions.geoserver.agsrest.map.publisher.AbstractPublisherRequest;

import java.util.List;

/**
 * <p>This type exposes an operation to edit the properties of a service in the administration directory.</p>
 */
public class AdminServiceEditRequest extends AbstractPublisherRequest {

    /**
     * Read only while the subrequest is built, so its values at that moment are what gets sent.
     */
    private final ImageSizeLimits propertiesSource;

    /**
     * Only its service name is used.
     */
    private final AbstractRestLayer serviceInfo;

    public AdminServiceEditRequest(TokenServiceConnection connection, AbstractRestLayer serviceInfo, ImageSizeLimits propertiesSource) {
        super(connection);
        this.serviceInfo = serviceInfo;
        this.propertiesSource = propertiesSource;
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {
        Type_Subrequest_Admin_Directory_Service_Edit request = new Type_Subrequest_Admin_Directory_Service_Edit();
        request.setAdmin_Access(SscOperation.buildAdminAccess(getPublisherConfig()));
        request.setService(serviceInfo.getServiceName());
        // The type comes from the inherited service's setting, not from serviceInfo.
        request.setServiceType(getService().getSetting(ServiceSetting.SERVICE_TYPE));

        // The log line names only the endpoint, service and username; the properties are attached
        // after it.
        Logs.CONFIG.debug(String.format("Service Configuration EDIT Request [Endpoint: %s, Service: %s, Username: %s]", request.getAdmin_Access().getEndpoint(), request.getService(), request.getAdmin_Access().getUsername()));

        // processResponse here builds the outgoing properties; it does not read any response.
        request.setProperties(processResponse());

        return new Type_Subrequest_Ssc[] { request };
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> responses) {
        Type_Subresponse_Admin_Directory_Service_Edit response = findSubresponse(Type_Subresponse_Admin_Directory_Service_Edit.class,
                responses);
        if (response == null) {
            // A missing edit subresponse raises a plain RuntimeException, not an AgsRestException,
            // so code catching only the latter will not see it.
            throw new RuntimeException("No SOE Response available.");
        }
        if (response.getError() != null) {
            AgsRestException ex = toRestException(response.getError());
            // A token-required code calls handleTokenRequired instead of reportFailure; either way
            // the same converted exception is thrown afterwards.
            if (response.getError().getCode().intValue() == ECodeAGSRest.TOKEN_REQUIRED.getCode()) {
                handleTokenRequired();
            } else {
                reportFailure(ex);
            }
            throw ex;
        }
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.AdminDirectory;
    }

    @Override
    public boolean verify() {
        return checkPublisher(this.getOperationType().toString());
    }

    private Type_Service_Properties processResponse() {
        Type_Service_Properties result = new Type_Service_Properties();
        result.setDynamicDataWorkspaces(propertiesSource.getLabel());
        result.setMaxImageWidth(propertiesSource.getMaxImageWidth());
        result.setMaxImageHeight(propertiesSource.getMaxImageHeight());
        return result;
    }
}
