/*
 * Variant of the on-premise REST map service that reports its own TOC node type and keeps service
 * names unchanged. Configuration building, data source choice and map service lookup are all
 * inherited from OnPremiseRestMapService. MapServerEndpointService checks for this type when it
 * builds an endpoint and flags that endpoint as a GP service.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.functions.geoserver.agsrest.authentication.provider.Authentication;
import com.tormerel.functions.impl.toc.project.TocNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GpRestMapService extends OnPremiseRestMapService {

    private static final TocNode.NodeType tocType = TocNode.NodeType.SERVICE_USER_AGSGPREST;

    public GpRestMapService(String serviceName, String serviceURL, Authentication authentication) {
        super(serviceName, serviceURL, authentication);
    }

    public GpRestMapService(String serviceName, String serviceURL, Authentication authentication, String id) {
        super(serviceName, serviceURL, authentication, id);
    }

    @Override
    protected String stripServerType(String serviceName, Enum_Server type) {
        return serviceName;
    }

    @Override
    public TocNode.NodeType getTocType() {
        return tocType;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("tocType", tocType);
        return builder.toString();
    }

}
