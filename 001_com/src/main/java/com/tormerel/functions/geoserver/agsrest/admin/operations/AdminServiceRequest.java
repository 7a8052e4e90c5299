/*
 * Looks up one service in the administration directory by name and type and maps the answer to
 * InstanceLimits. processResponse stays empty until a matching subresponse without an error has
 * been handled, so to callers a missing service, an error reply and an unsent request all look the
 * same.
 */
package com.tormerel.functions.geoserver.agsrest.admin.operations;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Service;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.cluster.InstanceLimits;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SscOperation;
import com.tormerel.functions.geoserver.agsrest.map.publisher.AbstractPublisherRequest;

import java.util.List;
import java.util.Optional;

/**
 * <p>This type exposes an operation to retrieve a service of the administration directory by name and type.</p>
 */
public class AdminServiceRequest extends AbstractPublisherRequest {

	private final String serviceName;

	private final String serviceType;

	/**
	 * Replaced only by a successful subresponse; null or error responses leave it empty.
	 */
	private Optional<InstanceLimits> service = Optional.empty();

	public AdminServiceRequest(TokenServiceConnection connection, String serviceName, String serviceType) {
		super(connection);
		this.serviceName = serviceName;
		this.serviceType = serviceType;
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		Type_Subrequest_Admin_Directory_Service request = new Type_Subrequest_Admin_Directory_Service();
		request.setAdmin_Access(SscOperation.buildAdminAccess(getPublisherConfig()));
		request.setService(serviceName);
		request.setServiceType(serviceType);
		return new Type_Subrequest_Ssc[] { request };
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> responses) {
		Type_Subresponse_Admin_Directory_Service response = findSubresponse(Type_Subresponse_Admin_Directory_Service.class, responses);
		// handleResponse is called first, with the subresponse as found, even when it is null or
		// carries an error.
		handleResponse(response);
		// An error reply returns quietly here rather than throwing, unlike the edit request.
		if ((response == null) || (response.getError() != null)) {
			return;
		}

		// ServiceMapper turns missing instance counts into 0.
		service = Optional.of(ServiceMapper.toServiceInfo(response));
	}

	public Optional<InstanceLimits> processResponse() {
		return service;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.AdminDirectory;
	}

	@Override
	public boolean verify() {
		return checkPublisher(this.getOperationType().toString());
	}
}
