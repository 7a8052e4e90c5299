/*
 * Builds the WFS 1.1.0 DescribeFeatureType document for a set of feature types. The constructor
 * sets service and version from the connector and lists each type's qualified name. The superclass
 * reads that document through getFeatureRequest, and no extra request parameters are added.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0;

import com.tormerel.functions.geoserver.common.params.RequestParameter;
import com.tormerel.functions.geoserver.wfs.WfsConnector;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.geoserver.wfs.document.WfsDocument;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities.DescribeFeatureType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

/**
 * A DescribeFeatureType request.
 */
public class DescribeFeatureTypeRequest extends com.tormerel.functions.geoserver.wfs.request.DescribeFeatureTypeRequest
{
    private final DescribeFeatureType describeRequest = new DescribeFeatureType();

    public DescribeFeatureTypeRequest(WfsConnector<?> connector, WfsFeatureType<?, ?>[] featureTypes)
    {
        super(connector, featureTypes);
        RequestDefaults.setServiceAndVersion(describeRequest, (WfsConnector<?>) getConnector());
        // ArrayUtils.isNotEmpty is false for a null or empty array, so either case leaves the type
        // name list empty instead of throwing.
        if (ArrayUtils.isNotEmpty(getFeatureTypes()))
            for (WfsFeatureType<?, ?> featureType : getFeatureTypes())
                describeRequest.getTypeNames().add(featureType.getQualifiedName());
    }

    @Override
    protected WfsDocument getFeatureRequest()
    {
        return describeRequest;
    }

    @Override
    protected Map<RequestParameter, String> getExtraParameters()
    {
        // A new empty map is built on each call, so nothing added to it carries over to a later
        // call.
        return new HashMap<RequestParameter, String>();
    }
}
