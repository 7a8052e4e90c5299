package com.tormerel.functions.impl.k5.setup.impl;

import com.tormerel.functions.impl.k5.setup.K5ServiceEndpoint;
import com.tormerel.functions.impl.k5.soap.auth.K5SoapAuth;

import java.util.function.Supplier;

public class K5ServiceEndpointImpl implements K5ServiceEndpoint {

	private String serviceUrl;
	private K5SoapAuth auth;

	/**
	 * Fills the instance the supplier yields with the service URL and the credentials.
	 */
	public static K5ServiceEndpoint create(final Supplier<K5ServiceEndpointImpl> supplier,
			final String serviceUrl, final K5SoapAuth auth) {
		K5ServiceEndpointImpl result = supplier.get();
		// Neither value is checked here; createSoapService refuses a blank URL or incomplete
		// credentials.
		result.serviceUrl = serviceUrl;
		result.auth = auth;
		return result;
	}

	@Override
	public String getServiceUrl() {
		return serviceUrl;
	}

	@Override
	public K5SoapAuth getAuth() {
		return auth;
	}

	@Override
	public String toString() {
		// The credentials appear through their own toString, which in K5SoapAuthImpl omits the
		// password.
		return "K5ServiceEndpoint[" + serviceUrl + ", " + auth + "]";
	}
}
