/*
 * Turns a Bing map service's cache description into a tile URL template whose subdomain and
 * quad-key placeholders match the {subDomain} and {quadKey} substitution names of
 * IServiceEndpointRemote. The template and the subdomain list are computed once in the
 * constructor, and the raw configured URL is kept separately. Equality and hashing depend only on
 * the template, so two endpoints with different names but the same template are equal.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.TileOption;
import com.tormerel.functions.geoserver.bing.BingMapService;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;

import java.util.List;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

// Resource endpoint for bing maps
public class ServiceEndpointRemoteMsBing extends AServiceEndpointRemote {

    private final String urlPattern;
    private final String urlConfigured;
    private final List<String> subDomains;

    /**
     * Fixed type passed to the parent, so every instance has the same service type whatever the
     * caller supplies.
     */
    private final static ERestServiceTypeDto msBingServiceType = ERestServiceTypeDto.MS_BING_MAP_SERVER;

    public static ServiceEndpointRemoteMsBing newInstance(String urlConfigured, String name, GeoService<?> service) {
        return new ServiceEndpointRemoteMsBing(urlConfigured, name, service);
    }

    /**
     * The service must be a BingMapService or the cast throws ClassCastException; a null cache
     * description is rejected by Validate.notNull before either helper reads it.
     */
    private ServiceEndpointRemoteMsBing(String urlConfigured, String name, GeoService<?> service) {
        super(urlConfigured, name, msBingServiceType.getName());
        Validate.notNull(((BingMapService) service).getCacheDescription());
        this.urlPattern = buildUrlPattern((BingMapService) service);
        this.subDomains = extractSubDomains((BingMapService) service);
        this.urlConfigured = urlConfigured;
    }

    @Override
    public String getUrlRelative() {
        return this.urlPattern;
    }

    @Override
    public String getUrl() {
        return this.urlPattern;
    }

    @Override
    public String getUrlConfigured() {
        return this.urlConfigured;
    }

    @Override
    public List<String> getSubDomains() {
        return this.subDomains;
    }

    @Override
    public boolean isEsriResourceEndpointCandiate() {
        return true;
    }

    /**
     * Asks for the tile URL with SHOW_BLANK_TILE, then renames placeholders: "${subdomain}"
     * becomes "{subDomain}" and "${quadkey}" becomes "{quadKey}"; any other placeholder in the
     * template is left untouched.
     */
    private static String buildUrlPattern(BingMapService bingService) {
        // Get the basic pattern and set the placeholder for subdomain
        String urlPattern = bingService.getCacheDescription().buildTileUrl(TileOption.SHOW_BLANK_TILE);
        urlPattern = urlPattern.replace("${subdomain}", "{subDomain}");
        // Adjust the placeholder of quadkey
        urlPattern = urlPattern.replace("${quadkey}", "{quadKey}");
        return urlPattern;
    }

    /**
     * The subdomain list is the cache description's formats list, taken as is.
     */
    private static List<String> extractSubDomains(BingMapService bingService) {
        return bingService.getCacheDescription().getFormats();
    }

    /**
     * Hashes the template alone, in line with equals below.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.urlPattern);
        return builder.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceEndpointRemoteMsBing)) {
            return false;
        }
        // Evaluate the equality
        EqualsBuilder builder = new EqualsBuilder();
        ServiceEndpointRemoteMsBing other = (ServiceEndpointRemoteMsBing) obj;
        builder.append(this.urlPattern, other.urlPattern);
        return builder.isEquals();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        builder.append("urlPattern", this.urlPattern);
        builder.append("urlConfigured", this.urlConfigured);
        return builder.toString();
    }

}
