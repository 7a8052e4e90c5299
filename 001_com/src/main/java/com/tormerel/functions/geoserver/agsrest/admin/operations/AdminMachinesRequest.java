/*
 * Fetches the machine list of the administration directory in one subrequest and stores it as
 * HeapSettings built by MachineMapper. processResponse returns that list after execute, or an
 * empty list when no machines subresponse was handled.
 */
package com.tormerel.functions.geoserver.agsrest.admin.operations;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Machines;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Admin_Directory_Machines;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.settings.HeapSettings;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SscOperation;
import com.tormerel.functions.geoserver.agsrest.map.publisher.AbstractPublisherRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>This type exposes an operation to retrieve the machines of the administration directory.</p>
 */
public class AdminMachinesRequest extends AbstractPublisherRequest {

	/**
	 * Starts empty so processResponse never returns null; a handled response replaces the whole
	 * list.
	 */
	private List<HeapSettings> machines = new ArrayList<>();

	public AdminMachinesRequest(TokenServiceConnection connection) {
		super(connection);
	}

	@Override
	protected Type_Subrequest_Ssc[] buildSubrequests() {
		Type_Subrequest_Admin_Directory_Machines request = new Type_Subrequest_Admin_Directory_Machines();
		request.setAdmin_Access(SscOperation.buildAdminAccess(getPublisherConfig()));
		return new Type_Subrequest_Ssc[] { request };
	}

	@Override
	protected void handleSubresponses(List<Type_Subresponse_Ssc> responses) {
		Type_Subresponse_Admin_Directory_Machines response = findSubresponse(Type_Subresponse_Admin_Directory_Machines.class, responses);
		// handleResponse is called first, with the subresponse as found, even when it is null.
		handleResponse(response);
		if (response == null) {
			return;
		}

		// MachineMapper streams the list, so response.getMachines() must not be null here.
		machines = MachineMapper.toMachines(response.getMachines());
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.AdminDirectory;
	}

	@Override
	public boolean verify() {
		// Callers send the request only when this returns true.
		return checkPublisher(this.getOperationType().toString());
	}

	public List<HeapSettings> processResponse() {
		return machines;
	}
}
