/*
 * Builds a map layers request whose only input is the "type_id" parameter, converted through
 * Type_Id_List.fromValue.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_MAPLAYERS_Client;
import com.tormerel.comm.beans.wocomm_cs.Type_Id_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class MaplayersMapper {

	private MaplayersMapper() { super(); }

	static GET_MAPLAYERS_Client toMaplayersClient(final ParameterList parameters) {
		final GET_MAPLAYERS_Client client = new GET_MAPLAYERS_Client();
		for (int x = 0; x < parameters.size(); x++) {
			final Parameter2 parameter = parameters.get(x);
			// Other names are ignored, and when "type_id" repeats the last one wins. Without it
			// the type is never set here.
			if ("type_id".equals(parameter.getName())) client.setType_Id(Type_Id_List.fromValue(parameter.getValue()));
		}

		return client;
	}
}
