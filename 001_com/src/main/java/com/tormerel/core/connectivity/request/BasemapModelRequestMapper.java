/*
 * Builds a GET_BASEMAP_MODEL_Client by letting ImageRequestBuilder fill its basemap image settings
 * and then having SubactionMapper apply the whole parameter list to the same bean.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_BASEMAP_MODEL_Client;
import com.tormerel.core.connectivity.ParameterList;

public class BasemapModelRequestMapper {
	
	private BasemapModelRequestMapper() {
	}
	
	static GET_BASEMAP_MODEL_Client toBasemapModel(ParameterList paramList) {
		GET_BASEMAP_MODEL_Client b = new GET_BASEMAP_MODEL_Client();
		ImageRequestBuilder.fillBasemapImageRequest(paramList, b);
		SubactionMapper.applyParameters(paramList, b);
		return b;
	}
	
}
