package com.tormerel.functions.geoserver.ogc.request;

import com.tormerel.comm.IShortLivedToken;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.layer.OgcService;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Models the OGC GetCapabilities request. If a <code>token</code> exists on the <code>OgcService</code> it is passed
 * into the URL of the request.
 * 
 * @see OgcServiceRequest
 */
public class GetCapabilitiesRequest extends OgcServiceRequest<OgcService<?, ?>> {

	/** The name of the request specified on the query string. */
	private static final String REQUEST_NAME = "GetCapabilities";

	public GetCapabilitiesRequest(OgcService<?, ?> service) {
		// The URL comes from the SERVICE_URL setting of the service connection, and the service's
		// connector is passed as the request headers.
		super(getServiceUrl(service, ServiceSetting.SERVICE_URL), service, service.getConnector());
	}

	/** The constant name of the capabilities request. */
	@Override
	protected String getRequestName() {
		return REQUEST_NAME;
	}

	/**
	 * Always returns <code>true</code>.
	 */
	@Override
	protected boolean requiresToken() {
		return true;
	}

	/** The capabilities request uses no extra parameters so a non-null empty map is returned. */
	@Override
	protected Map<OgcParameter, String> getExtraParameters() {
		return new HashMap<OgcParameter, String>();
	}


	/**
	 * Uses the WMS connector with the long external timeout.
	 */

	@Override
	public ConnectionConfig getConnectionConfig() {
		return ConnectionConfig.of(ConnectorType.CONNECTOR_WMS, ConnectionTimeout.EXTERNAL_LONG);
	}

	/**
	 * Returns the token of the service without a referer, or <code>null</code> if the service has no token.
	 * 
	 * @see com.tormerel.functions.geoserver.ogc.request.OgcServiceRequest#getTokenInfo()
	 */
	@Override
	protected Pair<IShortLivedToken, String> getTokenInfo() {
		Optional<IShortLivedToken> info = getService().getToken();

		if (info.isPresent()) {
			// The referer half is null, so getUrlWorker adds only the token parameter and never a
			// Referer header for this request.
			return Pair.of(info.get(), null);
		}
		else {
			// A null pair makes getUrlWorker skip both the token and the referer.
			return null;
		}
	}

}
