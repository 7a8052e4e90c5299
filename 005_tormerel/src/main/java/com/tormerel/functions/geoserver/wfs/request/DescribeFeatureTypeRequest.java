/*
 * Base for WFS DescribeFeatureType requests that cover one or more feature types on one connector
 * and use the long external connection profile. The parameter encoding is fixed at construction.
 * It searches the session's WFS service list for the service whose connector identifier equals
 * this connector's and takes that service's parameter encoding. When there is no such config, no
 * match or no encoding, it uses UTF-8.
 */
package com.tormerel.functions.geoserver.wfs.request;

import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.Url_Encoding_List;
import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.config.project.WFS_SERVICE_LIST_Config;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectionProfile;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.functions.geoserver.wfs.WfsConnector;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.geoserver.wfs.WfsOperation;
import com.tormerel.functions.geoserver.wfs.WfsServiceConfig;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public abstract class DescribeFeatureTypeRequest extends WfsRequest {

    private final WfsFeatureType<?, ?>[] queryTypes;

    public DescribeFeatureTypeRequest(final WfsConnector<?> connector,
            final WfsFeatureType<?, ?>... queryTypes) {

        // resolveEncoding is static because it runs inside the super call, before this object's
        // fields are set.
        super(connector, WfsOperation.DESCRIBE_FEATURE_TYPE, resolveEncoding(connector));
        this.queryTypes = queryTypes;
    }

    private static Url_Encoding_List resolveEncoding(WfsConnector<?> connector) {

        Optional<WFS_SERVICE_LIST_Config> optionalSettings = GroupProjectSession.findConfig(WFS_SERVICE_LIST_Config.class);
        if (optionalSettings.isPresent()) {
            Optional<Url_Encoding_List> optionalUrlEncoding = findEncoding(connector, optionalSettings.get());
            if (optionalUrlEncoding.isPresent()) {
                return optionalUrlEncoding.get();
            }
        }
        // TODO is it correct to set fallback here?
        return Url_Encoding_List.UTF___8;
    }

    private static Optional<Url_Encoding_List> findEncoding(WfsConnector<?> connector,
            WFS_SERVICE_LIST_Config settings) {

        Optional<WFS_SERVICE_Config> optionalService = findService(connector, settings);
        if (optionalService.isPresent()) {
            // ofNullable turns a service without a configured encoding into an empty result, which
            // leads to the UTF-8 fallback.
            return Optional.ofNullable(optionalService.get().getEncoding_Of_Parameters());
        }
        return Optional.empty();
    }

    private static Optional<WFS_SERVICE_Config> findService(WfsConnector<?> connector,
            WFS_SERVICE_LIST_Config settings) {

        // Builds a connector from each configured service only to compare identifiers; the first
        // match wins, and services for which create returns null are skipped.
        for (WFS_SERVICE_Config wfsService : settings.getWFS_SERVICES()) {
            WfsConnector<?> connector1 = WfsConnector.create(new WfsServiceConfig(wfsService));
            if (connector1 != null && StringUtils.equals(connector.getIdentifier(), connector1.getIdentifier())) {
                return Optional.of(wfsService);
            }
        }
        return Optional.empty();
    }

    /**
     * Returns the array given to the constructor, not a copy.
     */
    protected WfsFeatureType<?, ?>[] getQueryTypes() {
        return queryTypes;
    }

    @Override
    public ConnectionConfig getConnectionConfig() {

        return ConnectionConfig.of(ConnectorType.CONNECTOR_WFS, ConnectionProfile.EXTERNAL_LONG);
    }

}
