/*
 * Marker interface that extends the raw, untyped RequestProcessor and declares no methods of its
 * own.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_REPMODEL_Client;

public interface RepModelHandler extends RequestProcessor {
	//marker interface
}
