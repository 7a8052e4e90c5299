/*
 * Base for WFS GetFeature requests, built around a query function and its feature type layer.
 * Subclasses build the GetFeature payload, and getResult returns it as the POST body.
 * getExtraParameters builds the payload again to derive request parameters: the serialized filter
 * of the first query and the type name, written as prefix:local. Connections use the WFS connector
 * with the medium external timeout.
 */
package com.tormerel.functions.geoserver.wfs.request;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsRequestType;
import com.tormerel.functions.geoserver.wfs.result.Result;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.GetFeature;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.Query;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeLayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class GetFeatureRequest extends BaseWfsRequest {
    /**
     * Removed from the front of a serialized filter, so the FILTER parameter does not start with
     * an XML declaration.
     */
    private static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
    private final AbstractQueryFunction<?> featureType;

    protected GetFeatureRequest(
            final AbstractQueryFunction<?> featureType,
            final WfsCapabilities<? extends Result> wfs) {
        super(wfs, WfsRequestType.GET_FEATURE);
        this.featureType = featureType;
    }

    protected GetFeatureRequest(
            final AbstractQueryFunction<?> featureType,
            final WfsCapabilities<? extends Result> wfs,
            final RequestMethod method) {
        super(wfs, WfsRequestType.GET_FEATURE, method);
        this.featureType = featureType;
    }

    protected AbstractQueryFunction<?> getFeatureType() {
        return this.featureType;
    }

    /**
     * Called by both getResult and getExtraParameters, once for each call of either method.
     */
    protected abstract GetFeature buildGetFeature();

    @Override
    public ConnectionConfig getConnectionConfig() {
        return ConnectionConfig.of(ConnectorType.CONNECTOR_WFS, ConnectionTimeout.EXTERNAL_MEDIUM);
    }

    @Override
    protected Map<OgcParameter, String> getExtraParameters() {
        final Map<OgcParameter, String> params = new HashMap<>();

        // buildGetFeature runs anew on each call, separately from the build done for getResult.
        final List<Query> queries = buildGetFeature().getQueries();
        WfsFeatureTypeLayer type = (WfsFeatureTypeLayer) this.featureType.getColumn2();
        QName featureName;

        if (CollectionUtils.isNotEmpty(queries)) {
            // Only the first query and its first type name are used; any further queries or names
            // are ignored here.
            final Query query = queries.get(0);
            featureName = query.getTypeNames().get(0);
            if (query.getFilter() != null) {
                // Uses the compact marshalling form. A leading declaration that exactly matches
                // XML_DECLARATION is removed, and a query without a filter adds no FILTER
                // parameter.
                String serializedFilter = serialize(query.getFilter(), false);

                if (serializedFilter.startsWith(XML_DECLARATION)) {
                    serializedFilter = serializedFilter.substring(XML_DECLARATION.length());
                }

                if (Logs.GEOSERVER.isDebugEnabled()) {
                    Logs.GEOSERVER.debug("WFS Filter: " + serializedFilter);
                }
                params.put(OgcParameter.FILTER, serializedFilter);
            }
        } else {
            // With no queries there is no type name to read, so the name comes from the layer's
            // geometry delegate; this casts getColumn2 to WfsFeatureTypeLayer and fails if it is another
            // type.
            featureName = type.findGeometryDelegate().getQualifiedName();
        }
        final String path = featureName.getPrefix();
        final String name = featureName.getLocalPart();
        // For example, a name with prefix topp and local part states gives topp:states, while a
        // blank prefix gives just states.
        params.put(OgcParameter.TYPENAME,
                String.format("%s%s", StringUtils.isNotBlank(path) ? featureName.getPrefix() + ":" : "", name));
        return params;
    }

    @Override
    protected Result getResult() {
        return buildGetFeature();
    }
}
