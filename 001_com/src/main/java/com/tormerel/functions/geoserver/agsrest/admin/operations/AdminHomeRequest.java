/*
 * Runs one admin-directory home request on top of AbstractPublisherRequest. buildSubrequests sends
 * a single home subrequest carrying admin access built from the publisher config.
 * handleSubresponses then stores the full version and resources from the matching subresponse, and
 * callers read them after execute through processResponse and findTokenAuthority.
 */
package com.tormerel.functions.geoserver.agsrest.admin.operations;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Home;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Home;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SscOperation;
import com.tormerel.functions.geoserver.agsrest.map.publisher.AbstractPublisherRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>This type exposes an operation to retrieve the full version and the resources of the administration directory.</p>
 */
public class AdminHomeRequest extends AbstractPublisherRequest {

	/**
	 * Stays "" and the list stays empty until a home subresponse arrives, so a missing response
	 * yields these defaults rather than null.
	 */
	private String fullVersion = "";

	private List<String> resources = new ArrayList<>();

	public AdminHomeRequest(TokenServiceConnection connection) {
		super(connection);
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		Type_Subrequest_Admin_Directory_Home request = new Type_Subrequest_Admin_Directory_Home();
		request.setAdmin_Access(SscOperation.buildAdminAccess(getPublisherConfig()));
		return new Type_Subrequest_Ssc[] { request };
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> responses) {
		Type_Subresponse_Admin_Directory_Home response = findSubresponse(Type_Subresponse_Admin_Directory_Home.class, responses);
		// handleResponse runs before the null check, so it is also given null when no home
		// subresponse is present.
		handleResponse(response);
		if (response == null) {
			return;
		}

		fullVersion = response.getFullVersion();
		// The response's list is kept as returned, not copied; AdminDirectory makes its own copy.
		resources = response.getResources();
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.AdminDirectory;
	}

	@Override
	public boolean verify() {
		return checkPublisher(this.getOperationType().toString());
	}

	public String processResponse() {
		return fullVersion;
	}

	/**
	 * Returns the resources of the last handled home subresponse, or the empty default.
	 */
	public List<String> findTokenAuthority() {
		return resources;
	}
}
