/*
 * Checks, using the publisher's administrative access, that the service has a raster upload
 * workspace. buildSubrequests sends one validate-upload subrequest made from the publisher config
 * and the service's SERVICE setting. handleSubresponses throws when the reply is missing, carries
 * an error (after logging it) or reports the upload as invalid. verify only checks that a
 * publisher config exists.
 */
package com.tormerel.functions.geoserver.agsrest.map.publisher;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Validate_Upload;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Validate_Upload;
import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

/**
 * This request validates with the ArcGIS Publisher Credentials that a raster upload workspace
 * is available for the given service.
 */
public class ValidateUploadRequest extends AbstractPublisherRequest {

	public ValidateUploadRequest(TokenServiceConnection service) {
		super(service);
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		Type_Subrequest_Validate_Upload subrequest = new Type_Subrequest_Validate_Upload();
		// getPublisherConfig2 returns null when no publisher is configured; verify reports that
		// case.
		subrequest.setAdmin_Access(buildAdminAccess(getPublisherConfig2()));
		subrequest.setService(getService().getSetting(ServiceSetting.SERVICE));
		
		// Logs the endpoint, service and username, but no password.
		Logs.CONFIG.debug(String.format("Upload Validation Request [Endpoint: %s, Service: %s, Username: %s]",
				subrequest.getAdmin_Access().getEndpoint(), subrequest.getService(), subrequest.getAdmin_Access().getUsername()));

		return new Type_Subrequest_Ssc[] { subrequest };
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
		
		Type_Subresponse_Validate_Upload response = findSubresponse(Type_Subresponse_Validate_Upload.class, subresponses);
		
		if (response == null) {
			throw new RuntimeException("No SOE Response available.");
		}
		if (response.getError() != null) {
			AgsRestException ex = toRestException(response.getError());
			
			final int error_code = response.getError().getCode();
			if (error_code == ECodeAGSRest.TOKEN_REQUIRED.getCode()) {
				handleTokenRequired();
			} else {
				reportFailure(ex);
			}
			// Unlike handleResponse in the base class, this method throws after logging, so any
			// error ends the request.
			throw ex;
		}
		
		// BooleanUtils.isFalse is true only for FALSE, so a null flag is treated as valid.
		if (BooleanUtils.isFalse(response.isUpload_Valid())) {
			throw new RuntimeException("Validation Upload: No Raster Upload Workspace found.");
		}
				
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.ValidateUpload;
	}

	@Override
	public boolean verify() {
		// Returns false and logs a configuration error when no publisher config is available.
		return super.checkPublisher(getOperationType().toString());
	}

}
