/*
 * Builds a GET_ADD_WMS_IDENTIFY_Client whose only content is a selection that SelectionBuilder
 * makes from the parameter list in MODE_FIDSET.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_ADD_WMS_IDENTIFY_Client;
import com.tormerel.core.connectivity.ParameterList;

/**
 * provides factory method for WmsIdentify instance
 */
public class WmsIdentifyRequestMapper {
	
	private WmsIdentifyRequestMapper() {
	}
	
	static GET_ADD_WMS_IDENTIFY_Client toWmsIdentify(ParameterList paramList) {
		GET_ADD_WMS_IDENTIFY_Client r = new GET_ADD_WMS_IDENTIFY_Client();
		r.setSELECTION(SelectionBuilder.buildSelection(paramList, SelectionMode.MODE_FIDSET));
		return r;
	}
	
}
