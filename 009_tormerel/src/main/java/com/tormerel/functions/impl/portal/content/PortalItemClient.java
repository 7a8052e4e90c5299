package com.tormerel.functions.impl.portal.content;

import com.tormerel.functions.impl.core.PathTemplate;
import com.tormerel.functions.impl.portal.request.PortalContext;

/**
 * Reads portal items by their identifier.
 */
public class PortalItemClient {

	private final PortalContext context;

	public PortalItemClient(final PortalContext context) {
		this.context = context;
	}

	/**
	 * @param itemId the item id
	 * @return the reply of "content/items/{itemId}": the item's description (title, owner, type,
	 *         extent, ...)
	 */
	public PortalItemResponse getItem(final String itemId) {
		return request(PortalItemRequest.ITEM_PATH, itemId);
	}

	/**
	 * @param itemId the item id
	 * @return the reply of "content/items/{itemId}/data": the item's data, for a web map its JSON
	 *         (operationalLayers, baseMap, ...)
	 */
	public PortalItemResponse getItemData(final String itemId) {
		return request(PortalItemRequest.ITEM_DATA_PATH, itemId);
	}

	private PortalItemResponse request(final PathTemplate path, final String itemId) {
		// Every call builds a new request from the same context, so all items read through one
		// client share its portal and authentication.
		return new PortalItemRequest(context.getPortalUrl(), context.getAuthentication(), path, itemId).create();
	}
}
