/*
 * Turns HttpClientSettings and an optional proxy host into an Apache HttpClient used for Solr
 * access. The constructor copies the timeouts and connection limits once, so later changes to the
 * settings object do not reach this factory. Each call to build applies these values to a fresh
 * builder: the connection limits, the default request timeouts and, when a proxy was given, a
 * proxy route planner. The toString method lists the copied values for logging.
 */
package com.tormerel.functions.impl.fts.solr;

import com.tormerel.functions.impl.fts.config.HttpClientSettings;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.DefaultProxyRoutePlanner;

class HttpClientFactory {

	private final int socketTimeout;

	private final int connectTimeout;

	private final int connectionRequestTimeout;

	private final int maxConnPerRoute;

	private final int maxConnTotal;

	private final HttpHost httpProxy;

	/**
	 * thisHttpProxy may be null, which means the client connects directly. The settings object
	 * must not be null, because its getters are called here.
	 */
	HttpClientFactory(final HttpHost thisHttpProxy, final HttpClientSettings theHttpClientSettings) {
		httpProxy = thisHttpProxy;
		socketTimeout = theHttpClientSettings.getSocketTimeout();
		connectTimeout = theHttpClientSettings.getConnectionTimeout();
		connectionRequestTimeout = theHttpClientSettings.getConnectionManagerTimeout();
		maxConnPerRoute = theHttpClientSettings.getMaxConnectionPerRoute();
		maxConnTotal = theHttpClientSettings.getMaxConnectionTotal();
	}

	HttpClient build() {
		final HttpClientBuilder theHttpClientBuilder = HttpClients.custom();
		applyConnectionLimits(theHttpClientBuilder);
		applyRequestConfig(theHttpClientBuilder);
		applyProxy(theHttpClientBuilder);
		return theHttpClientBuilder.build();
	}

	private void applyConnectionLimits(final HttpClientBuilder theHttpClientBuilder) {
		theHttpClientBuilder.setMaxConnPerRoute(maxConnPerRoute);
		theHttpClientBuilder.setMaxConnTotal(maxConnTotal);
	}

	private void applyProxy(final HttpClientBuilder theHttpClientBuilder) {
		// Without a proxy, the builder keeps its default route planner and connects directly.
		if (httpProxy == null) {
			return;
		}
		theHttpClientBuilder.setRoutePlanner(new DefaultProxyRoutePlanner(httpProxy));
	}

	private void applyRequestConfig(final HttpClientBuilder theHttpClientBuilder) {
		// These three timeouts become the default for every request the built client sends, unless
		// a request carries its own config.
		final RequestConfig theRequestConfig = RequestConfig.custom()
			.setSocketTimeout(socketTimeout)
			.setConnectTimeout(connectTimeout)
			.setConnectionRequestTimeout(connectionRequestTimeout)
			.build();
		theHttpClientBuilder.setDefaultRequestConfig(theRequestConfig);
	}

	@Override
	public String toString() {
		// Short prefix style prints output such as
		// HttpClientFactory[maxConnPerRoute=…,maxConnTotal=…,socketTimeout=…].
		final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		result.append("maxConnPerRoute", maxConnPerRoute);
		result.append("maxConnTotal", maxConnTotal);
		result.append("socketTimeout", socketTimeout);
		result.append("connectionTimeout", connectTimeout);
		result.append("connectionRequestTimeout", connectionRequestTimeout);
		result.append("httpProxy", httpProxy);
		return result.toString();
	}

}
