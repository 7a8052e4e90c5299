package com.tormerel.rest.api.agol.webmap.operation;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.core.FunctionFactory;
import com.tormerel.functions.impl.core.JsonResponse;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.portal.token.PortalAuth;
import com.tormerel.functions.impl.webmap.model.WebMapItem;
import com.tormerel.rest.api.IRestOperation;
import com.tormerel.rest.api.agol.webmap.dto.WebMap;
import com.tormerel.rest.api.agol.webmap.dto.WebMapParser;

/**
 * An operation which returns a web map for existing AGOL item.
 */
public class GetWebMapOperation implements IRestOperation {

	/**
	 * Set once in the constructor, which builds the portal and auth from the given arguments.
	 */
	private PortalUrl portal;
	private PortalAuth request;

	private final WebMapItem itemRequest;

	/**
	 * Constructs the operation for getting the web map.
	 * 
	 * @param itemId
	 *            an identifier of the web map
	 * @param agolUrl
	 *            an AGOL portal URL
	 * @param agolUser
	 *            an AGOL user name
	 * @param agolPassword
	 *            an AGOL user password
	 */
	public GetWebMapOperation(final String itemId, final String agolUrl, final String agolUser,
			final Password agolPassword) {
		// Unlike the create and update operations, the URL is not checked for blank here.
		configure(agolUrl, agolUser, agolPassword);
		this.itemRequest = createItemRequest(itemId);
	}

	private JsonResponse newRequest() {
		final FunctionFactory factory = new FunctionFactory(portal, request);
		return factory.requestItem(itemRequest);
	}

	/**
	 * Executes the request and returns web map instance.
	 * 
	 * @return a web map found on AGOL
	 * @throws RuntimeException
	 *             if the response has no identifier
	 */
	public WebMap fetchWebMap() {
		// Any exception is logged to the controller log and rethrown unchanged.
		try {
			final JsonResponse response = newRequest();
			if (isResponseFound(response)) {
				final WebMap result = WebMapParser.parseWebMap(response);
				return result;
			} else {
				throw ThrowableUtil.create(response.asString());
			}
		} catch (final Exception x) {
			Logs.CONTROLLER.error(x.toString());
			throw x;
		}
	}

	private static boolean isResponseFound(final JsonResponse response) {
		// A response counts as found only when it carries an "id" field; an error body has none,
		// so its text becomes the thrown message.
		return response.getOptional("id").isPresent();
	}

	/**
	 * The item request carries just the identifier, which is all the typed request is built from.
	 */
	private static WebMapItem createItemRequest(final String itemId) {
		final WebMapItem item = new WebMapItem();
		item.setIdentifier(itemId);
		return item;
	}

	private void configure(final String agolUrl, final String agolUser, final Password agolPassword) {
		this.portal = new PortalUrl(agolUrl);
		this.request = new PortalAuth(portal, agolUser, agolPassword);
	}

	@Override
	public Object run() {
		return fetchWebMap();
	}

}
