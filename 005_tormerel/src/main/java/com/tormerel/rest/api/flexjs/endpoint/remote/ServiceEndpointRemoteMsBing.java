/*
 * Builds a Bing tile endpoint from a layer that carries a Bing cache description. The constructor
 * turns that description into a URL pattern with {subDomain} and {quadKey} placeholders and takes
 * its layer list as the subdomains. The configured URL is just the service host. Equality and
 * hashing depend only on the pattern.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.bing.BingCacheDescription;
import com.tormerel.functions.geoserver.CacheOption;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;

import java.util.List;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Bing Tile Service
 **/
public class ServiceEndpointRemoteMsBing extends AServiceEndpointRemote
{
    private final String urlConfigured;
    private final String urlPattern;
    private final List<String> subDomains;
    /**
     * Every instance gets this one fixed service type.
     */
    private static final ERestServiceTypeDto msBingServiceType = ERestServiceTypeDto.MS_BING_MAP_SERVER;

    /****************************
    *** -- constructor ---
    ****************************/

    private ServiceEndpointRemoteMsBing(String serviceHost, String serviceName, SpatialLayer<?> layer)
    {
        super(serviceHost, serviceName, msBingServiceType.getName());

        // The layer must implement BingCacheDescription, or the cast throws ClassCastException. A
        // null description fails here, before the pattern is built.
        Validate.notNull(((BingCacheDescription) layer).getCacheDescription());

        this.urlPattern = buildUrlPattern((BingCacheDescription) layer);
        this.subDomains = extractSubDomains((BingCacheDescription) layer);
        // The configured URL stays the plain host, while getUrl and getUrlRelative return the
        // pattern.
        this.urlConfigured = serviceHost;
    }

    public static ServiceEndpointRemoteMsBing newInstance(String serviceHost, String serviceName, SpatialLayer<?> layer)
    {
        return new ServiceEndpointRemoteMsBing(serviceHost, serviceName, layer);
    }

    /****************************
    *** -- implementation ---
    ****************************/

    @Override
    public String getUrlRelative()
    {
        return this.urlPattern;
    }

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

    /****************************
    *** -- module ---
    ****************************/

    private static String buildUrlPattern(BingCacheDescription description)
    {
        // SHOW_BLANK_TILE is passed to the description's URL builder. A built URL containing
        // ${subdomain} and ${quadkey} comes out with {subDomain} and {quadKey}, the substitution
        // names of the base class.
        return description.getCacheDescription().buildUrl(CacheOption.SHOW_BLANK_TILE)
                // rewrite the ${...} placeholders into the {...} form
                .replace("${subdomain}", "{subDomain}") //
                .replace("${quadkey}", "{quadKey}");
    }

    private static List<String> extractSubDomains(BingCacheDescription description)
    {
        // The description's layer list is returned as is, without a copy, and serves as the
        // subdomain list.
        List<String> toBeSubsetted = description.getCacheDescription().getLayers();
        return (toBeSubsetted);
    }

    /****************************
    *** -- contract ---
    ****************************/

    @Override
    public int hashCode()
    {
        // Only the pattern counts, here and in equals, so two Bing endpoints with the same pattern
        // are equal even when their host or name differ.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(urlPattern);
        return builder.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ServiceEndpointRemoteMsBing == false) return false;

        EqualsBuilder builder = new EqualsBuilder();
        ServiceEndpointRemoteMsBing that = (ServiceEndpointRemoteMsBing) obj;
        builder.append(this.urlPattern, that.urlPattern);
        return builder.isEquals();
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        builder.append("urlPattern", urlPattern);
        builder.append("urlConfigured", urlConfigured);
        return builder.toString();
    }

}
