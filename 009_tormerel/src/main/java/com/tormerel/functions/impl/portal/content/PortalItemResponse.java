package com.tormerel.functions.impl.portal.content;

import com.tormerel.functions.impl.portal.api.PortalResponse;

/**
 * JSON reply of a portal item request ("content/items/{id}" or its "/data").
 */
public class PortalItemResponse extends PortalResponse {

	/**
	 * Holds the whole reply text; item and item data replies share this one type.
	 */
	public PortalItemResponse(final String response) {
		super(response);
	}
}
