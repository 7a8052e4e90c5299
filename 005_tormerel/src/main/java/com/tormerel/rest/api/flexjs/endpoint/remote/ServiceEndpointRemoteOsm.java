/*
 * Builds a tile URL template for an OSM map layer and exposes it as a remote service endpoint that
 * the ESRI resource proxy may serve. The static factory rejects a null layer, and the constructor
 * treats the layer as a MapServiceInfo. It derives the template once from the protocol, the
 * service URL parameter and whether sub-domains are listed, and keeps the raw configured URL
 * beside it. Equality and hashing use only the template, so two endpoints with the same template
 * count as one.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.info.ServiceLayerInfo;
import com.tormerel.functions.geoserver.info.MapServiceInfo;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceEndpointRemoteOsm
    extends AServiceEndpointRemote
{
    private final String urlConfigured;
    private final String urlPattern;
    private final List<String> subDomains;

    /**
     * The name of this fixed type is handed to the superclass as the service type.
     */
    private final static ERestServiceTypeDto serviceType2 = ERestServiceTypeDto.OSM_MAP_SERVER;
        
    private ServiceEndpointRemoteOsm(
        final String serviceHost,
        final String serviceName,
        final SpatialLayer<?> layer
    )
    {
        super(serviceHost, serviceName, serviceType2.getName());
        // The cast needs the layer to also be a MapServiceInfo, or a ClassCastException is thrown;
        // a null service definition fails here before any URL is built.
        Validate.notNull(((MapServiceInfo)layer).getServiceDefinition());
        // buildUrlPattern reads the sub-domains itself, so it does not depend on the subDomains
        // field being set first.
        this.urlPattern = ServiceEndpointRemoteOsm.buildUrlPattern(((MapServiceInfo)layer));
        this.subDomains = ServiceEndpointRemoteOsm.fetchSubDomains(((MapServiceInfo)layer));
        // The raw SERVICE_URL parameter, without protocol or placeholders; EsriResourceProxy
        // compares it by exact string when looking up endpoints.
        this.urlConfigured = layer.getLayerInfo().getParameter(EndpointParam.SERVICE_URL);
    }
    
    public static ServiceEndpointRemoteOsm newInstance(
        final String serviceHost,
        final String serviceName,
        final SpatialLayer<?> layer
    )
    {
        // Checked here because the constructor dereferences the layer right after the super call.
        Validate.notNull(layer);
        return new ServiceEndpointRemoteOsm(serviceHost, serviceName, layer);
    }
    
    @Override
    public String getUrlRelative()
    {
        return this.urlPattern;
    }

    /**
     * The same template as getUrlRelative; no host-relative form is derived.
     */
    @Override
    public String getUrl()
    {
        return this.urlPattern;
    }

    @Override
    public String getUrlConfigured()
    {
        return this.urlConfigured;
    }
    
    @Override
    public List<String> getSubDomains()
    {
        return this.subDomains;
    }

    @Override
    public boolean isEsriResourceEndpointCandiate()
    {
        return true;
    }
    
    private static String buildUrlPattern(final MapServiceInfo layer)
    {
        String url = null;
        // With sub-domains listed, the literal "{subDomain}" stands in for any real name, and the
        // singleton list makes the random pick always index 0. Protocol P and service URL S give P
        // + "{subDomain}." + S + "/{level}/{col}/{row}.png"; without sub-domains it is P + S +
        // "/{level}/{col}/{row}.png".
        if ( CollectionUtils.isNotEmpty(ServiceEndpointRemoteOsm.fetchSubDomains(layer)) )
            url = ServiceEndpointRemoteOsm.buildSubDomainUrl(layer.getServiceInfo(), Collections.singletonList("{subDomain}"));
        else
            url = ServiceEndpointRemoteOsm.buildBaseUrl(layer.getServiceInfo());
        
        // These placeholder names are the ones EsriResourceProxy's tile matcher accepts as
        // wildcards.
        final StringBuilder fullUrl = new StringBuilder(url);
        fullUrl.append("/");
        fullUrl.append("{level}");
        fullUrl.append("/");
        fullUrl.append("{col}");
        fullUrl.append("/");
        fullUrl.append("{row}");
        fullUrl.append(".png");
        
        return fullUrl.toString();
    }
    
    private static String buildSubDomainUrl(
        final ServiceLayerInfo layer,
        final List<String> subDomains
    )
    {
        Validate.notEmpty(subDomains);
        final String protocol = layer.getProtocol();
        final String serviceUrl = layer.getParameter(EndpointParam.SERVICE_URL);
        // Math.random() is below 1, so the index stays in [0, size); an empty list was already
        // rejected above.
        final int i = (int)(Math.random() * subDomains.size());
        // No separator is inserted after the protocol, so getProtocol's value must already end
        // with whatever separator the URL needs.
        return protocol + subDomains.get(i) + "." + serviceUrl;
    }
    
    private static List<String> fetchSubDomains(final MapServiceInfo layer)
    {
        return layer.getSubDomains();
    }
    
    private static String buildBaseUrl(final ServiceLayerInfo layer)
    {
        final String protocol = layer.getProtocol();
        final String serviceUrl = layer.getParameter(EndpointParam.SERVICE_URL);
        return protocol + serviceUrl;
    }

    @Override
    public int hashCode()
    {
        // Only the template is hashed, matching equals.
        final HashCodeBuilder tmp = new HashCodeBuilder();
        tmp.append(this.urlPattern);
        return tmp.hashCode();
    }

    @Override
    public boolean equals(final Object obj)
    {
        // instanceof is also false for null, so a null argument returns false.
        if ( !(obj instanceof ServiceEndpointRemoteOsm) )
            return false;
        
        final EqualsBuilder tmp = new EqualsBuilder();
        tmp.append(this.urlPattern, ((ServiceEndpointRemoteOsm)obj).urlPattern);
        return tmp.isEquals();
    }

    @Override
    public String toString()
    {
        // Sub-domains and the configured URL are printed though equality ignores them.
        final ToStringBuilder tmp = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        tmp.appendSuper(super.toString());
        tmp.append("urlPattern", this.urlPattern);
        tmp.append("urlSubDomains", this.subDomains);
        tmp.append("urlConfigured", this.urlConfigured);
        return tmp.toString();
    }

}
