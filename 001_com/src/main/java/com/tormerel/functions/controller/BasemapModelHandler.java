/*
 * Marker interface that ties RequestProcessor to GET_BASEMAP_MODEL_Client requests and declares no
 * methods.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_BASEMAP_MODEL_Client;

public interface BasemapModelHandler extends RequestProcessor<GET_BASEMAP_MODEL_Client> {
	// marker interface
}
