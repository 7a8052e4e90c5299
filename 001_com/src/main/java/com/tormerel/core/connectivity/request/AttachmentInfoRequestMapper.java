/*
 * Builds a GET_ATTACHMENT_INFO_Client that carries only the feature identifier from the parameter
 * list.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_ATTACHMENT_INFO_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class AttachmentInfoRequestMapper {
	
	private AttachmentInfoRequestMapper() {
	}
	
	static GET_ATTACHMENT_INFO_Client toAttachmentInfo(ParameterList paramList) {
		GET_ATTACHMENT_INFO_Client r = new GET_ATTACHMENT_INFO_Client();
		for (Parameter2 param : paramList) {
			// The name is matched ignoring case, so FEATURE_IDENTIFIER also works; if it repeats,
			// the last value wins.
			if ("feature_identifier".equalsIgnoreCase(param.getName())) {
				r.setFeature_Identifier(param.getValue());
			}
		}
		return r;
	}
	
}
