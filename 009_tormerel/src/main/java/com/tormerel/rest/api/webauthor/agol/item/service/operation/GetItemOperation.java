package com.tormerel.rest.api.webauthor.agol.item.service.operation;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.portal.request.PortalContentClient;
import com.tormerel.functions.impl.portal.api.PortalResponse;
import com.tormerel.rest.api.ARestOperationOnPortal;
import com.tormerel.rest.api.webauthor.agol.item.service.dto.ItemDto;
import com.tormerel.rest.api.webauthor.agol.item.service.dto.ItemDtoMapper;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

/**
 * Fetches one portal item by its identifier and maps it to an item DTO; any failure is logged at
 * debug level and rethrown unchanged.
 */
public class GetItemOperation extends ARestOperationOnPortal {

	private String itemId;

	public GetItemOperation(String itemId, Portal portal, UserCredential credential) {
		super(portal, credential);
		this.itemId = itemId;
	}

	/**
	 * 
	 * @return The portal response for the item
	 */
	private PortalResponse fetchItem() {
		return new PortalContentClient(getPortalContext()).getItem(itemId);
	}

	/**
	 * 
	 * @return The item of the user
	 */
	public ItemDto getItem() {
		try {
			final PortalResponse response = fetchItem();
			// A body without an "id" property is taken as a portal error payload, so it is turned
			// into an exception instead of being mapped.
			if (hasItemId(response)) {
				return ItemDtoMapper.toItemDto(response);
			}
			throw ThrowableUtil.create(response.getBody());
		} catch (Exception e) {
			if (Logs.CONTROLLER.isDebugEnabled()) {
				Logs.CONTROLLER.debug(e.toString());
			}
			// Rethrowing the original exception keeps its type for the caller; the debug log only
			// records its text.
			throw e;
		}
	}

	/**
	 * Checks if the response has an item id.
	 * 
	 * @param response
	 * @return true when the response contains an item id
	 */
	private static boolean hasItemId(PortalResponse response) {
		return response.getProperty("id").isPresent();
	}

	/** {@inheritDoc} */
	@Override
	public Object run() {
		return getItem();
	}

}
