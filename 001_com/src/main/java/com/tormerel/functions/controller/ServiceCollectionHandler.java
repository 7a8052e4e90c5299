/*
 * Marker interface that extends the raw, untyped RequestProcessor and declares no methods of its
 * own.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_SERVICE_COLLECTION_Client;

public interface ServiceCollectionHandler extends RequestProcessor {
	// marker interface
}
