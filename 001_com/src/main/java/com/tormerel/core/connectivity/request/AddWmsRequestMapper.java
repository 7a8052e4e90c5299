/*
 * Builds a GET_ADD_WMS_Client from a parameter list: optional authentication from
 * AuthenticationBuilder, plus the service name, source URL and layers_invisible flag, each taken
 * by its exact name.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.AUTHENTICATION_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_ADD_WMS_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class AddWmsRequestMapper {
	
	private AddWmsRequestMapper() {
	}
	
	static GET_ADD_WMS_Client toAddWms(ParameterList paramList) {
		GET_ADD_WMS_Client r = new GET_ADD_WMS_Client();
		AUTHENTICATION_Client authentication = AuthenticationBuilder.buildAuthentication(paramList);
		if (authentication != null) {
			r.setAUTHENTICATION(authentication);
		}
		for (Parameter2 param : paramList) {
			if ("wms_service_name".equals(param.getName())) {
				r.setWms_Service_Name(param.getValue());
			} else if ("wms_service_source_url".equals(param.getName())) {
				r.setWms_Service_Source_Url(param.getValue());
			} else if ("layers_invisible".equals(param.getName())) {
				// Boolean.valueOf gives true only for true in any letter case; any other text,
				// including an empty value, gives false.
				r.setLayers_Invisible(Boolean.valueOf(param.getValue()));
			}
		}
		return r;
	}
	
}
