/*
 * Holds the full-text search HTTP client configuration. The package-private constructor reads all
 * five connection limits and timeouts once from the application context, so later config changes
 * only show in a new instance; FtsSettings.createHttpClientSettings creates one on each call.
 */
package com.tormerel.functions.impl.fts.config;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.FTS_HTTP_CLIENT_CONFIGURATION_Config;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class HttpClientSettings {

    private final int maxConnectionPerRoute;
    private final int maxConnectionTotal;
    private final int socketTimeout;
    private final int connectionTimeout;
    private final int connectionManagerTimeout;

    HttpClientSettings() {
        FTS_HTTP_CLIENT_CONFIGURATION_Config config = ApplicationContext2.getInstance().getConfigParameter(FTS_HTTP_CLIENT_CONFIGURATION_Config.class);
        maxConnectionPerRoute = config.getMax_Connection_Per_Route();
        maxConnectionTotal = config.getMax_Connection_Total();
        socketTimeout = config.getSocket_Timeout();
        connectionTimeout = config.getConnection_Timeout();
        connectionManagerTimeout = config.getConnection_Manager_Timeout();
    }

    public int getMaxConnectionPerRoute() {
        return maxConnectionPerRoute;
    }

    public int getMaxConnectionTotal() {
        return maxConnectionTotal;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getConnectionManagerTimeout() {
        return connectionManagerTimeout;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: connectionManagerTimeout is printed as
        // connectionRequestTimeout and connectionTimeout as connectTimeout, so search logs for
        // those labels rather than the getter names.
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("maxConnPerRoute", maxConnectionPerRoute);
        builder.append("maxConnTotal", maxConnectionTotal);
        builder.append("socketTimeout", socketTimeout);
        builder.append("connectTimeout", connectionTimeout);
        builder.append("connectionRequestTimeout", connectionManagerTimeout);
        return builder.toString();
    }
}
