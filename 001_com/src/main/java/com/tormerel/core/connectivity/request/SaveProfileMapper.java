/*
 * Builds a save-profile request by copying the profile id and the client profile as text. Every
 * other parameter goes to SubactionMapper, so a "subaction" value is applied as well. A repeated
 * name leaves the last value.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_SAVE_PROFILE_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class SaveProfileMapper {

	private SaveProfileMapper() { super(); }

	static GET_SAVE_PROFILE_Client toSaveProfileClient(final ParameterList parameters) {
		final GET_SAVE_PROFILE_Client client = new GET_SAVE_PROFILE_Client();
		for (final Parameter2 parameter : parameters)
			if ("id_profile".equals(parameter.getName())) client.setId_Profile(parameter.getValue());
			else if ("client_profile".equals(parameter.getName())) client.setClient_Profile(parameter.getValue());
			else SubactionMapper.applyParameter(parameter, client);

		return client;
	}
}
