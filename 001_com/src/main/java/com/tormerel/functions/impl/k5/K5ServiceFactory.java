package com.tormerel.functions.impl.k5;

import com.tormerel.functions.impl.k5.exceptions.K5ServiceException;
import com.tormerel.functions.impl.k5.label.result.K5LabelResponse;
import com.tormerel.functions.impl.k5.setup.K5ConfigPath;
import com.tormerel.functions.impl.k5.setup.K5Parameters;
import com.tormerel.functions.impl.k5.setup.K5ServiceEndpoint;
import com.tormerel.functions.impl.k5.soap.K5SoapService;

import java.util.Map;

/**
 * Entry point to the K5 service modules (core, layer, feature, extension): the controllers obtain it
 * from the application's injector and reach the K5 modules through it.
 */
public interface K5ServiceFactory {

	/**
	 * Sets up the connection to the K5 SOAP service.
	 *
	 * @throws K5ServiceException if endpoint, credentials, K5 configuration path or scale are
	 *         missing or invalid
	 */
	K5SoapService createSoapService(K5ServiceEndpoint endpoint, K5ConfigPath configPath,
			K5Parameters parameters) throws K5ServiceException;

	/**
	 * Queries the label image of one feature.
	 *
	 * @param queryResultId ID of the configured K5 labeling query result
	 * @param featureAttributes the feature's attributes, keyed by lower-case caption
	 * @param queryCriteria further criteria, keyed by the names in QueryCriteria
	 * @throws K5ServiceException if the call fails or the service answers without a label image
	 */
	K5LabelResponse queryLabel(K5SoapService service, int queryResultId,
			Map<String, String> featureAttributes, Map<String, String> queryCriteria) throws K5ServiceException;
}
