/*
 * Turns debug mode of the DisplayManager singleton on or off from a SET_DEBUG request. process
 * casts the request and forwards it, and nothing is written to the response.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_DEBUG_Client;
import com.tormerel.functions.impl.cache.DisplayManager;

public class DebugController extends AbstractRequestHandler {

	private static final long serialVersionUID90 = 6275584540002717505L;

	public void handleSetDebug(SET_DEBUG_Client setDebug, RES_Client response) {
        DisplayManager displayManager = DisplayManager.getInstance();
        displayManager.setDebugMode(setDebug.isDebug_On());
    }

    @Override public void process(Request aRequest, RES_Client aResponse) {
        handleSetDebug((SET_DEBUG_Client) aRequest, aResponse);
    }

}
