package com.tormerel.functions.geoserver.wfs.request;

import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.geoserver.wfs.WfsRequestType;

/**
 * The Class DescribeFeatureTypeRequest.
 * 
 */
public abstract class DescribeFeatureTypeRequest extends BaseWfsRequest {
    /** The feature types. */
    private final WfsFeatureType<?, ?>[] featureTypes;

    /**
     * Instantiates a new describe feature type request.
     * 
     * @param geomService
     *            the geom service
     * @param featureTypes
     *            the feature types
     */
    public DescribeFeatureTypeRequest(final WfsCapabilities<?> geomService,
            final WfsFeatureType<?, ?>... featureTypes) {
        // Uses the HTTP method advertised for DESCRIBE_FEATURE_TYPE, since no override is passed.
        super(geomService, WfsRequestType.DESCRIBE_FEATURE_TYPE);
        // The varargs array is stored as given, so callers that keep the array can still change
        // it; zero arguments give an empty array.
        this.featureTypes = featureTypes;
    }

    /**
     * Gets the feature types.
     * 
     * @return the feature types
     */
    protected WfsFeatureType<?, ?>[] getFeatureTypes() {
        return this.featureTypes;
    }

    @Override
    public ConnectionConfig getConnectionConfig() {
        // Takes the long external timeout, while GetFeature uses the medium one.
        return ConnectionConfig.of(ConnectorType.CONNECTOR_WFS, ConnectionTimeout.EXTERNAL_LONG);
    }
}
