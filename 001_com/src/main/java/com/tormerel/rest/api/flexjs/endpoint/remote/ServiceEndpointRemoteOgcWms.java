/*
 * Represents a remote OGC WMS endpoint whose URL is the configured URL unchanged; it needs no
 * service object, builds no tile template and reports itself as not an ESRI resource endpoint
 * candidate.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

// Resource endpoint for OGC wms services
public class ServiceEndpointRemoteOgcWms extends AServiceEndpointRemote {

    /**
     * Same string as the host held by the parent; all three URL getters return it.
     */
    private final String url;

    private final static ERestServiceTypeDto ogcWmsServiceType = ERestServiceTypeDto.OGC_WMS_MAP_SERVER;

    public static ServiceEndpointRemoteOgcWms newInstance(String urlConfigured, String name) {
        return new ServiceEndpointRemoteOgcWms(urlConfigured, name);
    }

    private ServiceEndpointRemoteOgcWms(String urlConfigured, String name) {
        super(urlConfigured, name, ogcWmsServiceType.getName());
        this.url = urlConfigured;
    }

    @Override
    public String getUrlRelative() {
        return this.url;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getUrlConfigured() {
        return this.url;
    }

    @Override
    public boolean isEsriResourceEndpointCandiate() {
        return false;
    }

    /**
     * Uses only the URL so that hashes stay consistent with equals.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.url);
        return builder.hashCode();
    }

    /**
     * Equality depends only on the URL and only against another WMS endpoint, so two WMS endpoints
     * with the same URL but different names are equal, while compareTo still orders them by name.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceEndpointRemoteOgcWms)) {
            return false;
        }
        // Evaluate the equality
        EqualsBuilder builder = new EqualsBuilder();
        ServiceEndpointRemoteOgcWms other = (ServiceEndpointRemoteOgcWms) obj;
        builder.append(this.url, other.url);
        return builder.isEquals();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        builder.append("url", this.url);
        return builder.toString();
    }

}
