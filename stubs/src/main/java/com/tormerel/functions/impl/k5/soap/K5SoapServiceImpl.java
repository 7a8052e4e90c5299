/* Stand-in for the K5 SOAP client (the port that sends the label query to the K5 server over the wire). The K5 label protocol is not in the tree and cannot be had, so this stand-in makes no answer up: it only checks whether the configured endpoint can be reached and then reports the call as failed (K5ServiceException, which the label controller turns into K5_SERVICE_CALL_FAILED). */
package com.tormerel.functions.impl.k5.soap;

import com.tormerel.functions.impl.k5.exceptions.K5ServiceException;
import com.tormerel.functions.impl.k5.label.result.K5LabelResult;
import com.tormerel.functions.impl.k5.setup.K5ConfigPath;
import com.tormerel.functions.impl.k5.setup.K5Parameters;
import com.tormerel.functions.impl.k5.setup.K5ServiceEndpoint;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Stand-in of the K5 SOAP connection for one endpoint, K5 configuration path and scale. No label
 * query is sent (its message format is unknown here) and no credentials leave the program.
 */
public class K5SoapServiceImpl implements K5SoapService {

	private static final int TIMEOUT_MS = 5000;

	private final K5ServiceEndpoint endpoint;
	private final K5ConfigPath configPath;
	private final K5Parameters parameters;

	public K5SoapServiceImpl(final K5ServiceEndpoint endpoint, final K5ConfigPath configPath,
			final K5Parameters parameters) {
		this.endpoint = endpoint;
		this.configPath = configPath;
		this.parameters = parameters;
	}

	/**
	 * Always fails: with "not reachable" when the endpoint cannot be connected to, else with "label
	 * protocol not available".
	 */
	@Override
	public K5LabelResult requestLabel(final int queryResultId, final Map<String, String> featureAttributes,
			final Map<String, String> queryCriteria) throws K5ServiceException {
		String url = endpoint.getServiceUrl();
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			if ( connection instanceof HttpURLConnection ) {
				((HttpURLConnection) connection).getResponseCode();
				((HttpURLConnection) connection).disconnect();
			} else {
				connection.connect();
			}
		} catch (IOException ex) {
			throw new K5ServiceException(String.format("K5 server not reachable: %s", url), ex);
		}
		throw new K5ServiceException(String.format(
				"K5 label query not available (stand-in, no K5 client): endpoint: %s, config: %s, scale: %s, queryResultId: %s",
				url, configPath.getConfigPath(), parameters.getScale(), queryResultId));
	}
}
