/*
 * Copies the full-text search HTTP client limits and timeouts from the required HTTP client
 * configuration into final int fields when an instance is built. The getters return those copied
 * values unchanged, and toString renders them for logging. Later configuration changes never reach
 * an existing instance; a new one must be created to pick them up.
 */
package com.tormerel.functions.impl.fts.settings;

import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.config.appli.FTS_HTTP_CLIENT_CONFIGURATION_Config;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Encapsulates all the HTTP client connection settings that are configurable via XML configuration.
 */
public class HttpClientSettings {

    private final int maxConnectionPerRoute;
    private final int maxConnectionTotal;
    private final int socketTimeout;
    private final int connectionTimeout;
    private final int connectionManagerTimeout;

    /**
     * Package-private, so instances can only be created from this package; each call reads the
     * configuration again.
     */
    HttpClientSettings() {
        final FTS_HTTP_CLIENT_CONFIGURATION_Config config = ApplicationManager.getInstance()
                .getRequiredConfig(FTS_HTTP_CLIENT_CONFIGURATION_Config.class);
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
        // SHORT_PREFIX_STYLE starts the text with the simple class name. Some labels differ from
        // the field names; for example, connectionManagerTimeout is printed as
        // connectionRequestTimeout.
        final ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        sb.append("maxConnPerRoute", maxConnectionPerRoute);
        sb.append("maxConnTotal", maxConnectionTotal);
        sb.append("socketTimeout", socketTimeout);
        sb.append("connectTimeout", connectionTimeout);
        sb.append("connectionRequestTimeout", connectionManagerTimeout);
        return sb.toString();
    }
}
