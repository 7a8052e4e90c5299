package com.tormerel.functions.impl.portal.functions.registry;

import com.tormerel.functions.impl.portal.api.PortalResponse;
import com.tormerel.functions.impl.portal.request.PortalContentClient;
import com.tormerel.functions.impl.portal.request.PortalContext;

import java.util.function.Function;

/**
 * The portal functions and the fixed values that the portal operations share.
 */
public final class FunctionsRegistry {

	/**
	 * The root folder of a portal user has no id: a user content request without a folder lists the
	 * root folder (its items and the user's folders).
	 */
	private static final String ROOT_FOLDER_ID = "";

	/**
	 * Made when the class loads; the registry keeps no changing state, so the one instance serves
	 * every caller.
	 */
	private static final FunctionsRegistry INSTANCE = new FunctionsRegistry();

	private FunctionsRegistry() {
	}

	public static FunctionsRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the id of the root folder of a portal user
	 */
	public String getRootFolderId() {
		return ROOT_FOLDER_ID;
	}

	/**
	 * The folder that a user content listing reads when none is given: the root folder of the
	 * authenticated user.
	 *
	 * @return the default folder of a user content listing
	 */
	public String getUserName() {
		return ROOT_FOLDER_ID;
	}

	/**
	 * @return the function that lists the root folder content of the authenticated user, with the
	 *         user's folders
	 */
	public Function<PortalContext, PortalResponse> getUserContentFunction() {
		// Each call returns a new function; it reads the root folder id and builds its client only
		// when applied to a context.
		return context -> new PortalContentClient(context).getUserContent(getRootFolderId());
	}
}
