/*
 * Builds a snap request whose only input is the "profile_id" parameter. Every other name is
 * ignored, and a repeated one leaves the last value.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_SNAP_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class SnapMapper {
	private SnapMapper() { super(); }
	
	static GET_SNAP_Client toSnapClient(final ParameterList parameters) {
		final GET_SNAP_Client client = new GET_SNAP_Client();
		
		for (final Parameter2 parameter : parameters) {
			if ("profile_id".equals(parameter.getName())) {
				client.setProfile_Id(parameter.getValue());
			}
		}
		
		return client;
	}
}
