package com.tormerel.functions.controller;

/**
 * Handler lifecycle; handle sets PROCESSING and FAILURE, abort sets ABORTING.
 */
public enum HandlerState {
	INITIALIZED, PROCESSING, COMPLETE, ABORTING, ABORTED,

	/**
	 * failure: handling the request threw an error
	 */
	FAILURE;
}
