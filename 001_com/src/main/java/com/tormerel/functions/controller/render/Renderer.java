package com.tormerel.functions.controller.render;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;

/**
 * Represents classes that can fill the content of the RES_Client object.
 */
public interface Renderer {

	/**
	 * Writes into the given response object; nothing is returned.
	 */
	public void render(RES_Client client);
}
