package com.tormerel.functions.impl.k5;

import com.google.inject.Singleton;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.k5.exceptions.K5ServiceException;
import com.tormerel.functions.impl.k5.label.result.K5LabelResponse;
import com.tormerel.functions.impl.k5.label.result.K5LabelResult;
import com.tormerel.functions.impl.k5.setup.K5ConfigPath;
import com.tormerel.functions.impl.k5.setup.K5Parameters;
import com.tormerel.functions.impl.k5.setup.K5ServiceEndpoint;
import com.tormerel.functions.impl.k5.soap.K5SoapService;
import com.tormerel.functions.impl.k5.soap.K5SoapServiceImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * The {@link K5ServiceFactory} that the application binds (see core/controller/ServiceBindings); one
 * instance serves all sessions.
 */
@Singleton
public class SelectionMode implements K5ServiceFactory {

	private static final Logger logger = Logs.NET;

	@Override
	public K5SoapService createSoapService(final K5ServiceEndpoint endpoint, final K5ConfigPath configPath,
			final K5Parameters parameters) throws K5ServiceException {

		// The checks run in this order, so the first missing or invalid setting is the one
		// reported.
		if ( endpoint == null || StringUtils.isBlank(endpoint.getServiceUrl()) )
			throw setupFailed("no K5 service URL configured");
		try {
			// The URL is parsed only to check its form. A malformed URL throws without an error
			// code, so the caller chooses the message.
			new URL(endpoint.getServiceUrl());
		} catch (MalformedURLException ex) {
			throw new K5ServiceException("invalid K5 service URL: " + endpoint.getServiceUrl(), ex);
		}
		// isComplete requires user name, password and client ID to be non-blank.
		if ( endpoint.getAuth() == null || !endpoint.getAuth().isComplete() )
			throw setupFailed("no or incomplete credentials for the K5 service: " + endpoint.getServiceUrl());
		if ( configPath == null || StringUtils.isBlank(configPath.getConfigPath()) )
			throw setupFailed("no K5 configuration path configured");
		// the labels are rendered for the map scale, which must be a positive number
		if ( parameters == null || !(parameters.getScale() > 0) || Double.isInfinite(parameters.getScale()) )
			throw setupFailed("invalid scale for the K5 service: " + (parameters == null ? null : parameters.getScale()));

		// The endpoint text includes the credentials' toString, and K5SoapAuthImpl leaves the
		// password out of it.
		logger.trace(String.format("K5 :: connecting %s (config: %s, scale: %s)",
				endpoint, configPath.getConfigPath(), parameters.getScale()));
		return new K5SoapServiceImpl(endpoint, configPath, parameters);
	}

	@Override
	public K5LabelResponse queryLabel(final K5SoapService service, final int queryResultId,
			final Map<String, String> featureAttributes, final Map<String, String> queryCriteria)
			throws K5ServiceException {

		if ( service == null )
			throw setupFailed("no K5 service connection");

		// the service gets copies, so the caller's maps stay as they are
		Map<String, String> attributes = featureAttributes == null ? Collections.<String, String>emptyMap()
				: Collections.unmodifiableMap(new HashMap<String, String>(featureAttributes));
		// A null map becomes an empty one, so the service never receives null criteria.
		Map<String, String> criteria = queryCriteria == null ? Collections.<String, String>emptyMap()
				: Collections.unmodifiableMap(new HashMap<String, String>(queryCriteria));

		K5LabelResult result = service.requestLabel(queryResultId, attributes, criteria);
		// A null result becomes an error with its own code, so K5LabelResponse is never built from
		// null.
		if ( result == null )
			throw new K5ServiceException(String.format(
					"K5 service returned no label image: queryResultId: %s", queryResultId),
					CLIENT_ERROR_CODE.K5_SERVICE_RESP_EMTPY);

		logger.trace(String.format("K5 :: label for queryResultId %s: %s", queryResultId, result));
		return new K5LabelResponse(result);
	}

	private static K5ServiceException setupFailed(final String message) {
		return new K5ServiceException(message, CLIENT_ERROR_CODE.K5_SERVICE_SETUP_FAILED);
	}
}
