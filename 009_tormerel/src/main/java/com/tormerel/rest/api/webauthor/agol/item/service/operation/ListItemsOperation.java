package com.tormerel.rest.api.webauthor.agol.item.service.operation;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.portal.functions.registry.FunctionsRegistry;
import com.tormerel.functions.impl.portal.request.PortalContentClient;
import com.tormerel.functions.impl.portal.api.PortalResponse;
import com.tormerel.rest.api.ARestOperationOnPortal;
import com.tormerel.rest.api.webauthor.agol.item.service.dto.ItemDto;
import com.tormerel.rest.api.webauthor.agol.item.service.dto.ItemDtoMapper;
import com.tormerel.weboffice.portalapi.Portal;
import com.tormerel.weboffice.portalapi.security.UserCredential;

import java.util.List;

/**
 * Lists the content of one portal user; the user defaults to the name held by the functions
 * registry until setUserName replaces it.
 */
public class ListItemsOperation extends ARestOperationOnPortal {

	private String userName;

	/**
	 * Creates the operation for the default user name.
	 * 
	 * @param portal     Portal
	 * @param credential Credential
	 */
	public ListItemsOperation(Portal portal, UserCredential credential) {
		super(portal, credential);
		// The default user is read once, at construction, so later changes in the registry do not
		// affect this instance.
		this.userName = FunctionsRegistry.getInstance().getUserName();
	}

	/**
	 * @return The portal response with the items of the user
	 */
	private PortalResponse fetchItems() {
		return new PortalContentClient(getPortalContext()).getUserContent(userName);
	}

	/**
	 * @return The items of the user
	 */
	public List<ItemDto> getItems() {
		try {
			final PortalResponse response = fetchItems();
			// A successful user content response carries a "username" property; without it the
			// body is treated as an error and raised as an exception.
			if (hasUserName(response)) {
				return ItemDtoMapper.toItemDtoList(response);
			}
			throw ThrowableUtil.create(response.getBody());
		} catch (Exception e) {
			if (Logs.CONTROLLER.isDebugEnabled()) {
				Logs.CONTROLLER.debug(e.toString());
			}
			throw e;
		}
	}

	/**
	 * Checks if the response has an user name.
	 * 
	 * @param response
	 * @return true when the response contains an user name.
	 */
	private static boolean hasUserName(PortalResponse response) {
		return response.getProperty("username").isPresent();
	}

	/**
	 * Sets the user name.
	 * 
	 * @param userName Username of the listed user
	 */
	public void setUserName(String userName) {
		// Must be called before run or getItems to take effect, since fetchItems reads the field
		// at call time.
		this.userName = userName;
	}

	/** {@inheritDoc} */
	@Override
	public Object run() {
		return getItems();
	}

}
