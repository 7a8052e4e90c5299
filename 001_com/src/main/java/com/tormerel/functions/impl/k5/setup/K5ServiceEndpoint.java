package com.tormerel.functions.impl.k5.setup;

import com.tormerel.functions.impl.k5.soap.auth.K5SoapAuth;

/**
 * The K5 service to call (project config TOOL_K5_LABEL, attribute k5serviceurl) and the credentials
 * to call it with.
 */
public interface K5ServiceEndpoint {

	/**
	 * createSoapService requires a non-blank value that java.net.URL can parse.
	 */
	String getServiceUrl();

	K5SoapAuth getAuth();
}
