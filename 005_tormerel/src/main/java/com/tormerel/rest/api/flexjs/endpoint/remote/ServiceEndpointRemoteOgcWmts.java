/*
 * Builds a WMTS tile endpoint from a layer and a spatial reference. The layer's tile source for
 * that reference supplies the subdomains. When it can build a URL, it also yields one extra
 * permitted pattern with {subDomain}, {level}, {row} and {col} placeholders. The main URL and the
 * configured URL are both the layer's SERVICE_URL parameter, and equality and hashing depend only
 * on that URL.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.tiles.TileSource;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.wmts.WmtsService;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * OGC WMTS Service Endpoint
 *
 **/
public class ServiceEndpointRemoteOgcWmts extends AServiceEndpointRemote
{
    private final String urlConfigured;
    private final String urlPattern;
    private final List<String> subDomains;
    /**
     * Holds at most one entry, the rewritten pattern, and stays empty when the tile source builds
     * no URL.
     */
    private final List<String> urlPatternsAdditionalPermitted = new ArrayList<>();
    private static final ERestServiceTypeDto ogcWmtsServiceType = ERestServiceTypeDto.OGC_WMTS_MAP_SERVER;

    /****************************
    *** -- constructor ---
    ****************************/

    private ServiceEndpointRemoteOgcWmts(String serviceHost, String serviceName, SpatialLayer<?> layer, ISpatialReference spatialReference)
    {
        super(serviceHost, serviceName, ogcWmtsServiceType.getName());

        // The layer must implement WmtsService, or the cast throws ClassCastException. A null tile
        // source for this spatial reference fails the next check.
        TileSource cacheDescription = ((WmtsService) layer).getCacheDescription(spatialReference);
        Validate.notNull(cacheDescription);

        // Both URL fields come from the same resource parameter, not from serviceHost.
        this.urlPattern = layer.getResource().getParameter(EndpointParam.SERVICE_URL);
        this.urlConfigured = layer.getResource().getParameter(EndpointParam.SERVICE_URL);
        this.subDomains = extractSubDomains(cacheDescription);
        // addIgnoreNull skips the null that buildUrlPattern returns for a blank URL.
        CollectionUtils.addIgnoreNull(this.urlPatternsAdditionalPermitted, buildUrlPattern(cacheDescription));
    }

    public static ServiceEndpointRemoteOgcWmts newInstance(String serviceHost, String serviceName, SpatialLayer<?> layer, ISpatialReference spatialReference)
    {
        // Checked before construction, so a null layer or reference fails with
        // NullPointerException before the constructor's cast is reached.
        Validate.notNull(layer);
        Validate.notNull(spatialReference);
        return new ServiceEndpointRemoteOgcWmts(serviceHost, serviceName, layer, spatialReference);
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

    @Override
    public List<String> getUrlPatternsAdditionalPermitted()
    {
        // Returns the stored list itself, not a copy.
        return this.urlPatternsAdditionalPermitted;
    }

    /****************************
    *** -- module ---
    ****************************/

    private static String buildUrlPattern(TileSource description)
    {
        // A null option is passed to the tile source's builder, and a blank result yields null.
        // Otherwise each ${...} token is renamed: for example, ${level_decimal_plain} becomes
        // {level} and ${row_decimal_plain} becomes {row}.
        String url = description.buildUrl(null);
        if (StringUtils.isBlank(url)) return null;

        return url
                // rewrite the ${...} placeholders into the {...} form
                .replace("${subdomain}", "{subDomain}") //
                .replace("${level_decimal_plain}", "{level}") //
                .replace("${row_decimal_plain}", "{row}") //
                .replace("${col_decimal_plain}", "{col}");
    }

    private static List<String> extractSubDomains(TileSource description)
    {
        // The tile source's layer list is returned as is, without a copy, and serves as the
        // subdomain list.
        List<String> toBeSubsetted = description.getLayers();
        return (toBeSubsetted);
    }

    /****************************
    *** -- contract ---
    ****************************/

    @Override
    public int hashCode()
    {
        // Only urlPattern counts, so endpoints with the same SERVICE_URL are equal whatever their
        // host, name or subdomains.
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(urlPattern);
        return builder.hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof ServiceEndpointRemoteOgcWmts == false) return false;

        EqualsBuilder builder = new EqualsBuilder();
        ServiceEndpointRemoteOgcWmts that = (ServiceEndpointRemoteOgcWmts) obj;
        builder.append(this.urlPattern, that.urlPattern);
        return builder.isEquals();
    }

    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        builder.append("urlPattern", urlPattern);
        builder.append("urlSubDomains", subDomains);
        builder.append("urlConfigured", urlConfigured);
        return builder.toString();
    }

}
