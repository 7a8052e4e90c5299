package com.tormerel.functions.impl.portal.content;

import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.json.JsonResponse;
import com.tormerel.functions.impl.core.PathTemplate;
import com.tormerel.functions.impl.portal.PortalUrl;
import com.tormerel.functions.impl.portal.request.AbstractPortalRequest;
import com.tormerel.functions.impl.portal.token.PortalAuth;
import com.tormerel.functions.impl.query.ServiceRequestBuilder;

import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Reads one portal item of any type by its identifier: its description ({@link #ITEM_PATH}) or its
 * data ({@link #ITEM_DATA_PATH}, e.g. the JSON of a web map). Sends only the authentication
 * parameters.
 */
public class PortalItemRequest extends AbstractPortalRequest {

	/**
	 * The %s is filled with the item id in getRequestPath.
	 */
	public static final PathTemplate ITEM_PATH = new PathTemplate("sharing/rest/content/items/%s");

	public static final PathTemplate ITEM_DATA_PATH = new PathTemplate("sharing/rest/content/items/%s/data");

	private final PathTemplate path;

	private final String itemId;

	public PortalItemRequest(final PortalUrl portal, final PortalAuth authenticationContext, final PathTemplate path, final String itemId) {
		super(portal, authenticationContext);
		this.path = path;
		this.itemId = itemId;
	}

	@Override
	public PortalItemResponse create() {
		// Only narrows the return type; the cast relies on the base class returning what
		// parseResponse made.
		return (PortalItemResponse) super.create();
	}

	@Override
	protected PortalItemResponse parseResponse(final JsonResponse response) {
		return new PortalItemResponse(new String(response.getContent().getBytes(), StandardCharsets.UTF_8));
	}

	@Override
	protected ParameterList createRequestContext() {
		// Only the authentication parameters; the item id goes into the path, not into the
		// parameters.
		return new ServiceRequestBuilder().setContext(getAuthenticationContext()).build();
	}

	@Override
	protected String getRequestPath() {
		// For example, item id abc with ITEM_DATA_PATH gives sharing/rest/content/items/abc/data.
		return path.format(itemId);
	}

	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("path", path.toString());
		builder.append("itemId", itemId);
		return builder.toString();
	}
}
