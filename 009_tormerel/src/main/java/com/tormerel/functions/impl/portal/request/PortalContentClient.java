package com.tormerel.functions.impl.portal.request;

import com.tormerel.functions.impl.portal.api.PortalResponse;
import com.tormerel.functions.impl.portal.content.PortalItemClient;
import com.tormerel.functions.impl.sharing.users.UserContentRequest;

/**
 * Reads the content of the authenticated portal user: the items of a folder and single items.
 */
public class PortalContentClient {

	private final PortalContext context;

	public PortalContentClient(final PortalContext context) {
		this.context = context;
	}

	/**
	 * Lists "content/users/{user}/{folder}" of the authenticated user.
	 *
	 * @param folder the folder id; blank for the user's root folder, whose answer also lists the
	 *            user's folders
	 * @return the reply of the portal
	 */
	public PortalResponse getUserContent(final String folder) {
		// A new request for each call, sent with this context's portal and authentication.
		final UserContentRequest request = new UserContentRequest(context.getPortalUrl(), context.getAuthentication());
		request.setUser(folder);
		return request.create();
	}

	/**
	 * Reads "content/items/{itemId}".
	 *
	 * @param itemId the item id
	 * @return the reply of the portal
	 */
	public PortalResponse getItem(final String itemId) {
		// Uses the same context, so item reads share the portal and authentication of the folder
		// listings.
		return new PortalItemClient(context).getItem(itemId);
	}
}
