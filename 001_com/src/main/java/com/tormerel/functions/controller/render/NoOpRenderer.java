/*
 * Renderer whose render method leaves the response unchanged.
 */
package com.tormerel.functions.controller.render;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;

@Deprecated
public class NoOpRenderer implements Renderer {

	@Override
	public void render(final RES_Client client) {
		// do nothing
	}
}
