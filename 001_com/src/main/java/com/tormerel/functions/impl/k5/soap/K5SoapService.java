package com.tormerel.functions.impl.k5.soap;

import com.tormerel.functions.impl.k5.exceptions.K5ServiceException;
import com.tormerel.functions.impl.k5.label.result.K5LabelResult;

import java.util.Map;

/**
 * Connection to the K5 SOAP service for one endpoint, K5 client configuration and scale; created
 * by K5ServiceFactory#createSoapService.
 */
public interface K5SoapService {

	/**
	 * Asks the K5 service for the label image of one feature.
	 *
	 * @param queryResultId ID of the configured query result the feature was found with
	 * @param featureAttributes the feature's attributes, keyed by lower-case caption
	 * @param queryCriteria further criteria, keyed by the names in QueryCriteria
	 * @return the label image, null if the service answered without one
	 * @throws K5ServiceException if the service cannot be called or answers with a fault
	 */
	K5LabelResult requestLabel(int queryResultId, Map<String, String> featureAttributes,
			Map<String, String> queryCriteria) throws K5ServiceException;
}
