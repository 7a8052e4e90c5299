/*
 * Builds a GET_ATTACHMENT_Client from the feature_id and attachment_id parameters and ignores all
 * others.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_ATTACHMENT_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class AttachmentRequestMapper {
	
	private AttachmentRequestMapper() {
	}
	
	static GET_ATTACHMENT_Client toAttachment(ParameterList paramList) {
		GET_ATTACHMENT_Client r = new GET_ATTACHMENT_Client();
		for (Parameter2 param : paramList) {
			// Names must match exactly, case included; an absent name leaves its field unset, and
			// a repeated one keeps the last value.
			if ("feature_id".equals(param.getName())) {
				r.setFeature_Id(param.getValue());
			} else if ("attachment_id".equals(param.getName())) {
				r.setAttachment_Id(param.getValue());
			}
		}
		return r;
	}
	
}
