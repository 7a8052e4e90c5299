/*
 * Returns the id of the first request in a client message, or "unknown" when the message is null,
 * holds no requests or the first id is null.
 */
package com.tormerel.core.controller;

import com.tormerel.comm.beans.wocomm_cs.REQ_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;

import java.util.Optional;

public class RequestIds {
	private RequestIds(){
	// to avoid instantiation
	}
	public static String getFirstRequestId(SYN_CS_Client request) {
		Optional<String> result = Optional.empty();
		if (request != null) {
			result = request.getREQS().stream().findFirst().map(REQ_Client::getId_Req);
		}
		return result.orElse("unknown");
	}
}
