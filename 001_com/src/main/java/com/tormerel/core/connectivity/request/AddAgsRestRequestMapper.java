/*
 * Builds a GET_ADD_AGSREST_Client from a parameter list. It attaches authentication when
 * AuthenticationBuilder supplies one, and copies the service name and source URL from the
 * parameters with those exact, case-sensitive names.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.AUTHENTICATION_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_ADD_AGSREST_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class AddAgsRestRequestMapper {
	
	private AddAgsRestRequestMapper() {
	}
	
	static GET_ADD_AGSREST_Client toAddAgsRest(ParameterList paramList) {
		GET_ADD_AGSREST_Client r = new GET_ADD_AGSREST_Client();
		AUTHENTICATION_Client authentication = AuthenticationBuilder.buildAuthentication(paramList);
		if (authentication != null) {
			r.setAUTHENTICATION(authentication);
		}
		// Other names are ignored, and if a name repeats, the last value is kept.
		for (Parameter2 param : paramList) {
			if ("ags_service_name".equals(param.getName())) {
				r.setAgs_Service_Name(param.getValue());
			} else if ("ags_service_source_url".equals(param.getName())) {
				r.setAgs_Service_Source_Url(param.getValue());
			}
		}
		return r;
	}
	
}
