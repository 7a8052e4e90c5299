package com.tormerel.functions.controller;

/**
 * Handler of GET_MAGNIFY_IMAGE: the service collection and center point of the magnified view.
 */
public interface MagnifyImageHandler extends RequestProcessor {
	// marker interface
}
