/*
 * Maps four named parameters straight onto an UPLOAD_EDIT_Client, with no validation and no
 * selection.
 */
package com.tormerel.core.connectivity.request.edit.upload;

import com.tormerel.comm.beans.wocomm_cs.UPLOAD_EDIT_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class UploadEditRequests {

	private UploadEditRequests() {

	}

	public static UPLOAD_EDIT_Client uploadEditRequest(ParameterList parameters) {
		UPLOAD_EDIT_Client client = new UPLOAD_EDIT_Client();
		// Unmatched names are ignored, absent ones leave their field unset, and repeated names
		// keep the last value.
		for (Parameter2 p : parameters) {
			if ("layerid".equals(p.getName())) {
				client.setLayerid(p.getValue());
			} else if ("featureid".equals(p.getName())) {
				client.setFeatureid(p.getValue());
			} else if ("keyname".equals(p.getName())) {
				client.setKeyname(p.getValue());
			} else if ("keyvalue".equals(p.getName())) {
				client.setKeyvalue(p.getValue());
			}
		}

		return client;
	}
}
